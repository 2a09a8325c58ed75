/*
 * Shows the selected site's recruiting videos in a list and opens a tapped video in the share web
 * view. Videos arrive in two ways: from PolymerizationViewModel when getContentData runs, and from
 * the EVENT_POLYMERIZATION_DATA bus event. Either source replaces the adapter's whole list. As a
 * tab of MainNavigateTabBar, the page reloads through getRefreshContent when its tab asks for a
 * refresh.
 */
package cn.zennovik.activity.ui.discovery.fragment;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import cn.stzp.framework.base.AppWebViewParams;
import cn.stzp.framework.base.BaseRvListNoRefreshAndMoreFragment;
import cn.stzp.framework.view.MainNavigateTabBar;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.discovery.adapter.SiteVideoAdapter;
import cn.zennovik.activity.ui.discovery.bean.SiteVideoBean;
import cn.zennovik.activity.ui.discovery.viewmodel.PolymerizationViewModel;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;

/** The "视频" tab. */
public class PolymerizationFragment extends BaseRvListNoRefreshAndMoreFragment<PolymerizationViewModel>
        implements MainNavigateTabBar.OnRefreshListener {
    /** The new site's videos, posted by the main screen after a city change. */
    public static final String EVENT_POLYMERIZATION_DATA = "polymerization_data";

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white;
    }

    @Override
    protected void initTitleBar(View view) {
        super.initTitleBar(view);
        // The white title bar serves a tab page here, so its back arrow is hidden.
        if (mTitle != null) mTitle.setText("视频");
        if (mIvLeftBack != null) mIvLeftBack.setVisibility(View.GONE);
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // Starts empty. Data comes from the observers registered in initLifeCycles.
        return new SiteVideoAdapter(null);
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getVideosLiveData().observe(this, new Observer<ArrayList<SiteVideoBean>>() {
            @Override
            public void onChanged(ArrayList<SiteVideoBean> videos) {
                mBaseAdapter.setNewData(videos);
            }
        });
        LiveEventBus.get(EVENT_POLYMERIZATION_DATA, List.class).observe(this, new Observer<List>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onChanged(List videos) {
                // The bus carries a raw List. It is copied into a new ArrayList, so the adapter
                // doesn't share the list that was posted.
                mBaseAdapter.setNewData(new ArrayList<SiteVideoBean>(videos));
            }
        });
        mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used to index the adapter's data directly.
                SiteVideoBean video = (SiteVideoBean) adapter.getData().get(position);
                AppWebViewParams params = new AppWebViewParams();
                params.setTitle(video.Title);
                params.setJumpUrl(video.VideoUrl);
                // Sharing is turned off for video pages. The title and link come straight from the
                // bean.
                params.setNeedShare(false);
                AppShareWebViewActivity.show(getContext(), params);
            }
        });
    }

    @Override
    protected void getContentData() {
        mViewModel.getPolymerization();
    }

    @Override
    public void onTabRefresh() {
        // Delegates to the base class's reload.
        getRefreshContent();
    }
}
