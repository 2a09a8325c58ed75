package cn.zennovik.activity.data.bean;

/**
 * Detail of one running bid (精准/智能推荐) as the bid-detail endpoint answers it: the price per
 * click, the daily budget, what has been spent today, whether the bid is running, and its cities.
 */
public class BidDetailBean {
    public String CompeteId;
    public String JobSN;
    public String JobCategory;
    public String JobName;
    /** City codes of the bid, comma separated. */
    public String CityList;
    public float PayPerClick;
    public float Budget;
    public float SpentToday;
    public boolean IsOpen;
}
