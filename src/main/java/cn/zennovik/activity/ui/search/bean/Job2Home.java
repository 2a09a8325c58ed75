/*
 * Carries job keyword lists for three levels plus hot keywords. The level getters return an empty
 * list for a null field, so callers can loop without null checks.
 */
package cn.zennovik.activity.ui.search.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Job keywords by level (basic, middle, high) and the hot keywords. */
public class Job2Home implements Serializable {
    public List<JobSectionCategory> Level1List;
    public List<JobSectionCategory> Level2List;
    public List<JobSectionCategory> Level3List;
    public List<JobSectionCategory> HotKeywordList;

    public List<JobSectionCategory> getLevel1List() {
        // The empty list is new on each call and is not stored, so anything added to it is lost.
        return Level1List == null ? new ArrayList<>() : Level1List;
    }

    public List<JobSectionCategory> getLevel2List() {
        return Level2List == null ? new ArrayList<>() : Level2List;
    }

    public List<JobSectionCategory> getLevel3List() {
        return Level3List == null ? new ArrayList<>() : Level3List;
    }
}
