package cn.zennovik.activity.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/** A résumé whose chat has been opened, with when. */
@Entity
public class ResumeIMReadEntity {
    @Id
    public long id;
    public String resumeId;
    public long time;

    public ResumeIMReadEntity() {
    }

    public ResumeIMReadEntity(long id, String resumeId, long time) {
        this.id = id;
        this.resumeId = resumeId;
        this.time = time;
    }
}
