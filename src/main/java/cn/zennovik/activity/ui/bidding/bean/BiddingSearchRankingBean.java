package cn.zennovik.activity.ui.bidding.bean;

/**
 * Where a bid of the searched amount would rank.
 */
public class BiddingSearchRankingBean {
    public String SearchRanking;

    public String getSearchRanking() {
        return SearchRanking;
    }
}
