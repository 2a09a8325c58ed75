package cn.zennovik.activity.ui.live2.data;

import java.io.Serializable;

/** A live broadcast advertised on the "我的" page. */
public class TIMLiveAdInfo implements Serializable {
    public static final int STATE_ANNOUNCED = 1;
    public static final int STATE_ON_AIR = 2;
    public static final int TYPE_ENT = 1;
    public static final int TYPE_EMP = 2;

    private int Id;
    private String EntSn;
    private int State;
    private String Title;
    private int Type;

    public int getId() {
        return Id;
    }

    public String getEntSn() {
        return EntSn;
    }

    public int getState() {
        return State;
    }

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return Type;
    }
}
