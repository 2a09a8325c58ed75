/*
 * ObjectBox entity with a no-arg constructor and a getter and setter per field. The date is kept
 * as a string, and nothing in this class prevents two records for the same account and chat.
 */
package cn.zennovik.activity.ui.im.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/** Record that the account used a message top card in the chat name (the chat id). */
@Entity
public class IMTopCardVisitEntity {
    /**
     * Stays 0 until ObjectBox assigns it on put.
     */
    @Id
    long id;
    String name;
    String accountId;
    String dateString;

    public IMTopCardVisitEntity() {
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
