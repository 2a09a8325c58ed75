package cn.zennovik.activity.data.bean;

/**
 * A city a bid may be shown in (the promotion-city list).
 */
public class LocalBean {
    public String Code;
    public String Name;

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }
}
