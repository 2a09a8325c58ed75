package cn.zennovik.activity.ui.recruitAction.bean;

import java.io.Serializable;

/**
 * The company's recruiting efficiency (招聘效果): its overall score and the share of companies it
 * beats.
 */
public class RecruitEfficiency implements Serializable {
    public String EntName;
    public int LevelOfAggregation;
    public int AggregationExceed;

    public String getEntName() {
        return EntName;
    }

    public int getLevelOfAggregation() {
        return LevelOfAggregation;
    }

    public int getAggregationExceed() {
        return AggregationExceed;
    }
}
