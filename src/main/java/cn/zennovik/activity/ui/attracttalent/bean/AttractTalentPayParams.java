package cn.zennovik.activity.ui.attracttalent.bean;

import java.io.Serializable;

/**
 * The billing choice of an ad: model (1 impressions, 2 clicks, 3 résumés), quantity and unit price;
 * also the body of a renewal ("more") with the ad id and pay type.
 */
public class AttractTalentPayParams implements Serializable {
    /** "guide" for a new ad, "more" for a renewal. */
    private String From;
    private String ShowType;
    private int Id;
    private int Type;
    private int Count;
    private float SinglePrice;
    private int PayType;

    public String getFrom() {
        return From;
    }

    public void setFrom(String from) {
        From = from;
    }

    public String getShowType() {
        return ShowType;
    }

    public void setShowType(String showType) {
        ShowType = showType;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public float getSinglePrice() {
        return SinglePrice;
    }

    public void setSinglePrice(float singlePrice) {
        SinglePrice = singlePrice;
    }

    public int getPayType() {
        return PayType;
    }

    public void setPayType(int payType) {
        PayType = payType;
    }
}
