package cn.zennovik.activity.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/** An unread counter of one kind (e.g. "receiver_resume"). */
@Entity
public class AppUnReadMsgCountEntity {
    @Id
    public long id;
    public String type;
    public int count;

    public int getCount() {
        return count;
    }
}
