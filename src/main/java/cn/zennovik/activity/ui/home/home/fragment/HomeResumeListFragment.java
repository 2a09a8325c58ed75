/*
 * Shared base for the home pager's résumé lists. The base list fragment calls getContentData for
 * the first page and getMoreContentData for further pages, and both pass the subclass's request
 * parameters to the view model. The view model posts a first page to one LiveData, which replaces
 * the adapter's rows, and later pages to another, which appends them. Tapping a row builds résumé
 * detail parameters from that bean and opens the detail screen.
 */
package cn.zennovik.activity.ui.home.home.fragment;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import cn.stzp.framework.base.BaseRvListFragment;
import cn.stzp.framework.base.EntRequestParams;
import cn.stzp.framework.base.model.ListResponse;
import cn.zennovik.activity.ui.home.home.adapter.HomeResumeAdapter;
import cn.zennovik.activity.ui.home.home.bean.HomeResumeBean;
import cn.zennovik.activity.ui.home.home.viewmodel.HomeResumeListViewModel;
import cn.zennovik.activity.ui.resume.activity.ResumeDetailOneActivity;
import cn.zennovik.activity.ui.resume.data.ResumeDetailRequestParams;

/**
 * A talent list page of the home pager: résumés for {@link #getRequestParams()}, pull to refresh,
 * more on scrolling; a row opens the résumé.
 */
public abstract class HomeResumeListFragment extends BaseRvListFragment<HomeResumeListViewModel> {

    /** What the list searches for. */
    protected abstract EntRequestParams getRequestParams();

    @Override
    protected int getTitleId() {
        // No title layout: zero is returned in place of a layout id.
        return 0;
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // Starts with no rows; the first observed response fills it.
        return new HomeResumeAdapter(null);
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // The observers are tied to this fragment's lifecycle, so updates stop arriving once it is
        // destroyed.
        mViewModel.getResumeLiveData().observe(this, new Observer<ListResponse<HomeResumeBean>>() {
            @Override
            public void onChanged(ListResponse<HomeResumeBean> response) {
                mBaseAdapter.setNewData(response.getDatas());
            }
        });
        mViewModel.getResumeMoreLiveData().observe(this, new Observer<ListResponse<HomeResumeBean>>() {
            @Override
            public void onChanged(ListResponse<HomeResumeBean> response) {
                mBaseAdapter.addData(response.getDatas());
            }
        });
        mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, so the cast relies on every row being
                // a HomeResumeBean, as both observers supply.
                HomeResumeBean bean = (HomeResumeBean) adapter.getData().get(position);
                ResumeDetailRequestParams params = new ResumeDetailRequestParams();
                params.setJwName(bean.getJwName());
                params.setJwSn(bean.getJwSN());
                params.setResSn(bean.getResSN());
                ResumeDetailOneActivity.show(getContext(), params);
            }
        });
    }

    @Override
    protected void getContentData() {
        // getRequestParams is called again on every load, so a subclass that builds fresh
        // parameters picks up current values each time.
        mViewModel.getResumeList(getRequestParams());
    }

    @Override
    protected void getMoreContentData() {
        mViewModel.getMoreResumeList(getRequestParams());
    }
}
