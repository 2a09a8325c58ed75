package cn.zennovik.activity.ui.im.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/** Record that the call-phone tip was shown in the chat with job seeker jwSn for the account (once). */
@Entity
public class IMMessageCallPhoneVisitEntity {
    @Id
    long id;
    String jwSn;
    String accountId;
    String dateString;

    public IMMessageCallPhoneVisitEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getJwSn() {
        return jwSn;
    }

    public void setJwSn(String jwSn) {
        this.jwSn = jwSn;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }
}
