package cn.zennovik.activity.ui.im.bean;

/**
 * Chat target handed over by a web page (JavaScript command "im:{json}"): the peer's IM id and name.
 */
public class IMXgParams {
    private String toUserid;
    private String toUsername;

    public String getToUserid() {
        return toUserid;
    }

    public String getToUsername() {
        return toUsername;
    }
}
