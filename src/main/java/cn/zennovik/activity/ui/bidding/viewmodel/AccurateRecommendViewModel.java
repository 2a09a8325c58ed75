package cn.zennovik.activity.ui.bidding.viewmodel;

/**
 * 精准推荐: pay-per-click bids shown to searches in the chosen cities and job category.
 */
public class AccurateRecommendViewModel extends BaseRecommendViewModel {

    public static final int TYPE_ACCURATE = 1;

    @Override
    protected int getRecommendType() {
        return TYPE_ACCURATE;
    }
}
