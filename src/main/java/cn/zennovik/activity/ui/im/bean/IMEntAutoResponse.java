package cn.zennovik.activity.ui.im.bean;

/**
 * The account's supplement message (/api/EntAutoResponse/GetInfo): offered for a second send
 * after the automatic reply, when it is on.
 */
public class IMEntAutoResponse {
    private boolean IsOpen;
    private String Content;

    public boolean isIsOpen() {
        return IsOpen;
    }

    public String getContent() {
        return Content;
    }
}
