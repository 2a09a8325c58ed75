package cn.zennovik.activity.dao;

import java.io.Serializable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/** A job tab of the home page: its name, the job categories it searches, and its place in the order. */
@Entity
public class HomeSearchJobEntity implements Serializable {
    @Id
    public long id;
    public String jobName;
    public String jobCategory;
    public int sort;

    public String getJobName() {
        return jobName;
    }

    public String getJobCategory() {
        return jobCategory;
    }
}
