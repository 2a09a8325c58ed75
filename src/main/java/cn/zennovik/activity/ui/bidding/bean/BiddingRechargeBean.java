package cn.zennovik.activity.ui.bidding.bean;

/**
 * A preset top-up amount of the bidding balance.
 */
public class BiddingRechargeBean {
    public String Price;

    @Override
    public String toString() {
        return Price + "元";
    }
}
