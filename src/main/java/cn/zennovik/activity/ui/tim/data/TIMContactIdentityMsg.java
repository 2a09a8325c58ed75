package cn.zennovik.activity.ui.tim.data;

/** 1061: local prompt to fill in the contact person's title (job seekers see who they talk to). */
public class TIMContactIdentityMsg extends TIMCustomMsg {
    public static final int TYPE = 1061;
    private String EntContactPeople;
    private String EntName;

    public TIMContactIdentityMsg() {
    }

    public String getEntContactPeople() {
        return EntContactPeople;
    }

    public void setEntContactPeople(String entContactPeople) {
        EntContactPeople = entContactPeople;
    }

    public String getEntName() {
        return EntName;
    }

    public void setEntName(String entName) {
        EntName = entName;
    }

    @Override
    protected String displayText() {
        return "[完善联系人职务]";
    }
}
