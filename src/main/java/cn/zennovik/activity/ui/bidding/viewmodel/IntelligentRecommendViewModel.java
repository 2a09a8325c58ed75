package cn.zennovik.activity.ui.bidding.viewmodel;

/**
 * 智能推荐: pay-per-click bids recommended to matching job seekers in the chosen cities.
 */
public class IntelligentRecommendViewModel extends BaseRecommendViewModel {

    public static final int TYPE_INTELLIGENT = 2;

    @Override
    protected int getRecommendType() {
        return TYPE_INTELLIGENT;
    }
}
