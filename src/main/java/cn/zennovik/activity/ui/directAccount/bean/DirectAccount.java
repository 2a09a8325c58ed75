package cn.zennovik.activity.ui.directAccount.bean;

import java.io.Serializable;

/**
 * An account that may publish the company's jobs: the main account (id "0") or a sub-account,
 * with its contact person and email.
 */
public class DirectAccount implements Serializable {
    public String Id;
    public String EntContactPeople;
    public String EntContactEmail;
    public String EntContactPhone;

    public String getId() {
        return Id;
    }

    public String getEntContactPeople() {
        return EntContactPeople;
    }

    public String getEntContactEmail() {
        return EntContactEmail;
    }
}
