package cn.zennovik.activity.data.bean;

/**
 * Prices of top placement (置顶推荐) for one job category, per duration.
 */
public class TopPromotePriceBean {
    public Float OneDay;
    public Float ThreeDays;
    public Float SevenDays;
    public Float FifteenDays;
    public Float ThirtyDays;
}
