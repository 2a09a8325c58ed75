/*
 * Plain ObjectBox entity with a no-arg constructor and a getter and setter for every field. It
 * holds the local key, the owning account, the server's id, the text and a sort value.
 */
package cn.zennovik.activity.ui.im.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/** A quick message (常用语) of an account, the device copy of the server's list, in the server's order. */
@Entity
public class IMQuickMessageEntity {
    /**
     * Local key handled by ObjectBox: 0 marks a new object and put assigns the real value. It is
     * separate from serverId.
     */
    @Id
    long id;
    String accountId;
    String serverId;
    String quickMessage;
    int sort;

    public IMQuickMessageEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getQuickMessage() {
        return quickMessage;
    }

    public void setQuickMessage(String quickMessage) {
        this.quickMessage = quickMessage;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
