package cn.zennovik.activity.ui.im.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/** Record that the account answered a recommendation with 感兴趣 (name = recommendation id): it may then write in that chat. */
@Entity
public class IMMessageVisitEntity {
    @Id
    long id;
    String name;
    String accountId;
    String dateString;

    public IMMessageVisitEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
