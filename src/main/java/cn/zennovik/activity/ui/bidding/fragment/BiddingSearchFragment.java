/*
 * Builds the ranking-search screen around a header view holder that it adds into the fragment's
 * container. The view model's ranking results are pushed into the header, and activity results are
 * forwarded to it, so pickers the header starts through this fragment report back to the header.
 */
package cn.zennovik.activity.ui.bidding.fragment;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import cn.stzp.framework.base.BaseViewModelFragment;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.bidding.bean.BiddingSearchRankingBean;
import cn.zennovik.activity.ui.bidding.viewholder.BiddingSearchHeaderViewHolder;
import cn.zennovik.activity.ui.bidding.viewmodel.SearchBiddingViewModel;

/**
 * 搜索投放中的排名: shows the search header, hands it the pickers' results and the ranking.
 */
public class BiddingSearchFragment extends BaseViewModelFragment<SearchBiddingViewModel> {

    /**
     * Created only in initView; it stays null before that.
     */
    private BiddingSearchHeaderViewHolder mHeader;

    public static BiddingSearchFragment newInstance() {
        return new BiddingSearchFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.bidding_search_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // The header gets this fragment in both the constructor and setFragment before its view is
        // added.
        mHeader = new BiddingSearchHeaderViewHolder(this);
        mHeader.setFragment(this);
        FrameLayout container = mRoot.findViewById(R.id.fl_bidding_search_container);
        // Full width, but only as tall as the header's own content.
        container.addView(mHeader.getView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void initLifeCycles(@NonNull Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Tied to the view lifecycle so the observer goes away with the view, and a recreated view
        // does not leave a second observer updating an old header.
        mViewModel.getSearchRankingLiveData().observe(getViewLifecycleOwner(), new Observer<BiddingSearchRankingBean>() {
            @Override
            public void onChanged(BiddingSearchRankingBean bean) {
                // Every ranking emitted is handed to the header as it arrives.
                mHeader.setData(bean);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before initView has created the header are dropped.
        if (mHeader != null) {
            mHeader.onActivityResult(requestCode, resultCode, data);
        }
    }
}
