package cn.zennovik.activity.ui.entInfo.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * GET_COMPANYINFO_GOLD_TAG: one batch of suggested company highlight tags and the tags the
 * company has already set.
 */
public class CompanyInfoGoldTag {
    public List<String> TagList;
    public List<String> HaveSetTagList;

    /** Never null. */
    public List<String> getTagList() {
        if (TagList == null) {
            TagList = new ArrayList<>();
        }
        return TagList;
    }

    /** Never null. */
    public List<String> getHaveSetTagList() {
        if (HaveSetTagList == null) {
            HaveSetTagList = new ArrayList<>();
        }
        return HaveSetTagList;
    }
}
