package cn.zennovik.activity.ui.tim.thirdpush;

/**
 * Custom payload of a push message (kept as JSON in AppConfig until it is followed): the action
 * (a page id of XgJumpHelper.Action) and the data that page needs.
 */
public class UMPushCustom {
    private String action;
    private String data;
    private String title;
    private String text;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
