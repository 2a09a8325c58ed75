package cn.zennovik.activity.ui.tim.data;

/**
 * The account's own customer-service contact (/api/QA/GetMyCustomer): IM id and name to chat with.
 */
public class TIMServiceCustomData {
    private String UserId;
    private String UserName;

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }
}
