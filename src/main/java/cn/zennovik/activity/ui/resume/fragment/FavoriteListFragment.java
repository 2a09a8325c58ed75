/*
 * Shows the resumes saved in one favorites folder as a paged, checkable list, and lets the user
 * filter, search, move or delete them. The arguments supply the folder id and title.
 * getContentData and getMoreContentData send that id, plus the filter and keyword held in
 * mRequestParm, to ResumeViewModel. Observers registered in initData put the returned pages into
 * the adapter and keep the next page number. Two right-side drawers edit the filters: the first
 * shows four filter rows with their current labels, the second shows the choices for the tapped
 * row, and tv_ok turns the labels back into request values and reloads. Checked items drive the
 * bottom bar through setUpBottom, and getFavoriteIDs joins their serials for the move and delete
 * calls; either call refreshes the list when it succeeds.
 */
package cn.zennovik.activity.ui.resume.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.R;
import cn.zennovik.activity.adapter.FirstFilterAdapter;
import cn.zennovik.activity.adapter.SecondFilterAdapter;
import cn.zennovik.activity.ui.resume.activity.FavoriteListActivity;
import cn.zennovik.activity.ui.resume.activity.ResumeDetailOneActivity;
import cn.zennovik.activity.ui.resume.adapter.FavoriteAdapter;
import cn.zennovik.activity.ui.resume.data.FavoriteBean;
import cn.zennovik.activity.ui.resume.data.ResumeArgsFilter;
import cn.zennovik.activity.ui.resume.data.ResumeDetailRequestParams;
import cn.zennovik.activity.ui.resume.data.ResumeFavorite;
import cn.zennovik.activity.ui.resume.data.ResumeRequestParam;
import cn.zennovik.activity.ui.resume.viewmodel.ResumeViewModel;
import cn.zennovik.activity.ui.search.activity.SearchResultListActivity;
import cn.zennovik.activity.util.ViewUtil;
import cn.stzp.framework.base.BaseRvListFragment;
import cn.stzp.framework.base.EntRequestParams;
import cn.stzp.framework.base.listener.AppOnQuickClickListener;
import cn.stzp.framework.base.model.ListResponse;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.view.MultiplePageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.view.Dialogbox.Dialogbox_listview;
import com.view.Dialogbox.Dialogbox_tips;
import com.view.Dialogbox.Dialogbox_top_edit_new;
import com.view.percentlayout.PercentLinearLayout;
import com.view.percentlayout.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnCloseDrawerListener so the hosting activity can ask, through isCloseDrawer, whether
 * an open filter drawer was closed.
 */
public class FavoriteListFragment extends BaseRvListFragment<ResumeViewModel> implements FavoriteListActivity.OnCloseDrawerListener {

    @BindView(R.id.tv_first)
    TextView mTvFirst;
    @BindView(R.id.drawerlayout_first)
    DrawerLayout mDrawerlayoutFirst;
    @BindView(R.id.iv_second)
    ImageView mIvSecond;
    @BindView(R.id.iv_third)
    ImageView mIvThird;
    @BindView(R.id.iv_first_second)
    ImageView mIvFirstSecond;
    @BindView(R.id.drawerlayout_second)
    DrawerLayout mDrawerlayoutSecond;
    @BindView(R.id.pll_bottom)
    PercentLinearLayout mPllBottom;
    @BindView(R.id.content_view)
    FrameLayout mContentView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.multiplepageview)
    MultiplePageView mMultiplepageview;
    @BindView(R.id.lv_filter_first)
    ListView mLvFilterFirst;
    @BindView(R.id.lv_filter_second)
    ListView mLvFilterSecond;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.cb)
    CheckBox mCb;
    @BindView(R.id.tv_show_check_number)
    TextView mTvShowCheckNumber;
    @BindView(R.id.tv_change_mulu)
    TextView mTvChangeMulu;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.tv_delete_job)
    TextView mTvDeleteJob;
    @BindView(R.id.prl_0)
    PercentRelativeLayout mPrl0;
    @BindView(R.id.pll2)
    PercentLinearLayout mPll2;
    @BindView(R.id.pll_sel_all)
    PercentLinearLayout mPllSelAll;

    private FirstFilterAdapter firstFilterAdapter;
    private SecondFilterAdapter secondFilterAdapter;
    /**
     * Parallel lists, one entry per row of the first drawer. By upDateFirst and tv_ok, index 0 is
     * sex, 1 learn, 2 expr and 3 money, and the value list holds display labels from getKey rather
     * than request values.
     */
    private List<String> first_filter_items_name;
    private List<String> first_filter_items_value;


    /**
     * Index of the first-drawer row whose choices the second drawer is showing; -1 until a row is
     * tapped.
     */
    private int sel = -1;

    /**
     * Page number used by getMoreContentData; it starts at 1 and is replaced each time the view
     * model publishes a page number.
     */
    private int mPage = 1;
    /**
     * Filter and keyword state that has been applied and is sent with every list request; drawer
     * edits reach it only through tv_ok.
     */
    ResumeRequestParam mRequestParm = new ResumeRequestParam();
    ResumeArgsFilter mResumeArgsFilter = new ResumeArgsFilter();
    String mID, mTitle;

    public FavoriteListFragment() {
    }

    public static FavoriteListFragment newInstance(Bundle bundle) {
        FavoriteListFragment fragment = new FavoriteListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // Missing keys fall back to empty strings, so mID and mTitle are never null after this.
        mID = bundle.getString("FAVOR_ID", "");
        mTitle = bundle.getString("FAVOR_NAME", "");
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // The adapter starts without data; the favorite list observers fill or extend it.
        return new FavoriteAdapter(null);
    }

    @Override
    protected void getContentData() {
        super.getContentData();
        //刷新模式下重置关键字搜索
        if (mIsRefresh) {
            mRequestParm.keyword = "";
        }
        // Callers that want to keep the typed keyword (the search dialog and tv_ok) set mIsRefresh
        // to false before calling, so only a plain refresh clears it.
        mViewModel.getFavoriteListData(mID, mRequestParm.sex, mRequestParm.expr, mRequestParm.money, mRequestParm.learn, mRequestParm.keyword);
    }

    @Override
    protected void getMoreContentData() {
        super.getMoreContentData();
        // Load-more keeps the current keyword and filters and asks for mPage as last reported by
        // the page LiveData.
        mViewModel.getMoreFavoriteListData(mPage, mID, mRequestParm.sex, mRequestParm.expr, mRequestParm.money, mRequestParm.learn, mRequestParm.keyword);
    }

    @Override
    protected void initData() {
        super.initData();
        mTvFirst.setText(mTitle);
        mIvSecond.setVisibility(View.VISIBLE);
        mIvThird.setVisibility(View.VISIBLE);
        mIvThird.setImageResource(R.drawable.filter);
        mIvSecond.setImageResource(R.drawable.ic_search_white);
        //设置底部按钮功能失效
        mTvChangeMulu.setEnabled(false);
        mTvDeleteJob.setEnabled(false);
        // A tap on the empty view starts a general search for the selected city, not a search
        // inside this folder.
        mMultiplePageView.setEmptyViewClickListener(new AppOnQuickClickListener() {
            @Override
            public void onFastClick(View view) {
                EntRequestParams params = new EntRequestParams();
                params.setWorkCity1(AppConfig.getSelectCityCode());
                SearchResultListActivity.show(getActivity(), params);
            }
        });
        //获取个人收藏夹
        mViewModel.getResumeFavoriteMutableLiveData().observe(this, new Observer<List<ResumeFavorite>>() {
            @Override
            public void onChanged(List<ResumeFavorite> resumeFavorites) {
                // A null folder list means there is no folder to move into, so only a prompt is
                // shown.
                if (resumeFavorites == null) {
                    AppToastHelper.show("请创建简历收藏夹");
                    return;
                }
                ArrayList list = new ArrayList();
                for (int i = 0; i < resumeFavorites.size(); i++) {
                    // Each label is the folder name followed by its count in full-width
                    // parentheses, for example a folder with 3 resumes reads "Name（3）".
                    list.add(resumeFavorites.get(i).FAV_Name + "（" + resumeFavorites.get(i).Count + "）");
                }
                Dialogbox_listview.newInstance(getContext()).setTitle("简历收藏夹").setList(list).setOnCallback(new Dialogbox_listview.OnCallback() {
                    @Override
                    public void callback(Dialogbox_listview.DialogObject object) {
                        // Positions in the dialog match resumeFavorites indexes because the labels
                        // were added in the same order; every checked item goes to the picked
                        // folder.
                        mViewModel.editCollectResumes(resumeFavorites.get(object.position).id, getFavoriteIDs());
                        object.dialog.dismiss();
                    }
                }).show();
            }
        });
        //修改移动收藏
        mViewModel.getEditCollectsMutableLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                // Only a true result shows the message and reloads from page one; false or
                // repeated values do nothing.
                if (b) {
                    AppToastHelper.show("更改成功");
                    mRefreshLayout.autoRefresh();
                }
            }
        });
        //删除收藏
        mViewModel.getDelCollectsMutableLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                if (b) {
                    AppToastHelper.show("删除成功");
                    mRefreshLayout.autoRefresh();
                }
            }
        });

        //获取当前页码
        mViewModel.getPageMutableLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Stores the page number from the view model for the next load-more request.
                mPage = integer;
            }
        });

        //获取收藏夹数据
        mViewModel.getFavoriteBeanLiveData().observe(this, new Observer<ListResponse<FavoriteBean>>() {
            @Override
            public void onChanged(ListResponse<FavoriteBean> favoriteBeanListResponse) {
                // A first-page load replaces the whole list; the load-more observer below appends
                // instead.
                mBaseAdapter.setNewData(favoriteBeanListResponse.getDatas());
            }
        });
        mViewModel.getFavoriteBeanMoreLiveData().observe(this, new Observer<ListResponse<FavoriteBean>>() {
            @Override
            public void onChanged(ListResponse<FavoriteBean> favoriteBeanListResponse) {
                mBaseAdapter.addData(favoriteBeanListResponse.getDatas());
            }
        });
        mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen using the item's JwSN and its ResSN as a string.
                FavoriteBean fb = (FavoriteBean) adapter.getData().get(position);
                ResumeDetailRequestParams params = new ResumeDetailRequestParams();
                params.setJwSn(fb.getJwSN());
                params.setResSn(String.valueOf(fb.getResSN()));
                ResumeDetailOneActivity.show(getContext(), params);
            }
        });
        ((FavoriteAdapter) mBaseAdapter).setItemChangeListener(new FavoriteAdapter.OnItemChangeListener() {
            @Override
            public void onCheckedChanged() {
                // Any checkbox change in a row recomputes the count, buttons and select-all state.
                setUpBottom();
            }
        });
        // When a drag starts (state 1) on the closed first drawer, the labels are reset from
        // mRequestParm, so choices not confirmed with tv_ok during an earlier opening are dropped.
        mDrawerlayoutFirst.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int arg0) {
                // 0(静止), 1(拖动), 2(自动滑动)
                if (mDrawerlayoutFirst.isDrawerOpen(GravityCompat.END)) {

                } else {
                    if (arg0 == 1) {
                        upDateFirst();
                    }
                }
            }

            @Override
            public void onDrawerSlide(View arg0, float arg1) {

            }

            @Override
            public void onDrawerOpened(View arg0) {

            }

            @Override
            public void onDrawerClosed(View arg0) {

            }
        });
        // The second drawer starts locked closed, so it cannot be swiped open; it opens only from
        // a row tap. It is unlocked while open, so it can be swiped shut, and locked again once it
        // closes.
        mDrawerlayoutSecond.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerlayoutSecond.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int arg0) {

            }

            @Override
            public void onDrawerSlide(View arg0, float arg1) {
            }

            @Override
            public void onDrawerOpened(View arg0) {
                mDrawerlayoutSecond.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

            }

            @Override
            public void onDrawerClosed(View arg0) {
                mDrawerlayoutSecond.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });
        // Row labels and current values for the first drawer; the value list is later changed in
        // place by upDateFirst and the second drawer.
        first_filter_items_name = mResumeArgsFilter.getFavoritelNames();
        first_filter_items_value = mResumeArgsFilter.getFavoriteValues();
        firstFilterAdapter = new FirstFilterAdapter(first_filter_items_name, first_filter_items_value, getActivity());
        mLvFilterFirst.setAdapter(firstFilterAdapter);
        mLvFilterFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Remembers the row so the second list's pick can be written back to the same
                // index.
                sel = arg2;
                mTvTitle.setText(first_filter_items_name.get(arg2));
                // Fills the second drawer with the choice keys of the tapped filter.
                secondFilterAdapter.setFilterValues(mResumeArgsFilter.getFavorite(arg2).keys);
                mDrawerlayoutSecond.openDrawer(GravityCompat.END);
            }
        });

        mIvFirstSecond.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mDrawerlayoutSecond.closeDrawer(GravityCompat.END);

            }
        });
        secondFilterAdapter = new SecondFilterAdapter(getContext());
        mLvFilterSecond.setAdapter(secondFilterAdapter);
        mLvFilterSecond.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Only the displayed label changes here; the request stays as it was until tv_ok
                // converts the labels.
                first_filter_items_value.set(sel, secondFilterAdapter.getValue(arg2));
                firstFilterAdapter.notifyDataSetChanged();
                mDrawerlayoutSecond.closeDrawer(GravityCompat.END);
            }
        });
    }

    /**
     * Maps each applied request value back to its label with getKey. The index order (sex, learn,
     * expr, money) must match the reverse mapping in tv_ok, or filters would be swapped.
     */
    private void upDateFirst() {
        first_filter_items_value.set(0, mResumeArgsFilter.getSex().getKey(mRequestParm.sex));
        first_filter_items_value.set(1, mResumeArgsFilter.getLearn().getKey(mRequestParm.learn));
        first_filter_items_value.set(2, mResumeArgsFilter.getExpr().getKey(mRequestParm.expr));
        first_filter_items_value.set(3, mResumeArgsFilter.getMoney().getKey(mRequestParm.money));
        firstFilterAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_first, R.id.iv_second, R.id.iv_third, R.id.tv_ok, R.id.cb, R.id.pll_sel_all, R.id.tv_change_mulu, R.id.tv_delete_job})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_first:
                // The back icon closes the hosting activity.
                getActivity().finish();
                break;
            case R.id.iv_second:
                // On confirm the dialog closes, the typed text becomes the keyword, and mIsRefresh
                // is set false so getContentData does not clear it. setUpBottom runs as soon as
                // the dialog is shown, not after the search.
                Dialogbox_top_edit_new.newInstance(getActivity()).setOnCallback(new Dialogbox_top_edit_new.OnCallback() {

                    @Override
                    public void callback(Dialogbox_top_edit_new.DialogObject object) {
                        object.dialog.dismiss();
                        mRequestParm.keyword = object.text;
                        mIsRefresh = false;
                        getContentData();
                    }
                }).displayList(getClass().getName()).show();
                setUpBottom();
                break;
            case R.id.iv_third:
                // Toggles the filter drawer; before it opens, the labels are resynced to the
                // applied filters so earlier unconfirmed choices are lost.
                if (mDrawerlayoutFirst.isDrawerOpen(GravityCompat.END)) {
                    mDrawerlayoutFirst.closeDrawer(GravityCompat.END);
                } else {
                    upDateFirst();
                    mDrawerlayoutFirst.openDrawer(GravityCompat.END);
                }
                break;
            case R.id.tv_ok:
                // Converts the four labels back into request values, closes the drawer and reloads
                // with the keyword kept. The bottom bar is then reset by hand to the
                // nothing-checked state, showing a count of 0.
                mRequestParm.sex = mResumeArgsFilter.getSex().getValue(first_filter_items_value.get(0));
                mRequestParm.learn = mResumeArgsFilter.getLearn().getValue(first_filter_items_value.get(1));
                mRequestParm.expr = mResumeArgsFilter.getExpr().getValue(first_filter_items_value.get(2));
                mRequestParm.money = mResumeArgsFilter.getMoney().getValue(first_filter_items_value.get(3));
                mDrawerlayoutFirst.closeDrawer(GravityCompat.END);
                mIsRefresh = false;
                getContentData();
                mTvChangeMulu.setEnabled(false);
                mTvDeleteJob.setEnabled(false);
                mTvChangeMulu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_gray_gg));
                mTvDeleteJob.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_gray_gg));
                mView.setVisibility(View.VISIBLE);
                mCb.setChecked(false);
                mTvShowCheckNumber.setText(Html.fromHtml(ViewUtil.toMulColor("已选中0条")));
                break;
            case R.id.cb:
            case R.id.pll_sel_all:
                // Sets every item to the opposite of the checkbox's state before the tap; a tap on
                // the checkbox itself has already toggled it. setUpBottom then recomputes the
                // count and the checkbox from the items.
                if (mCb.isChecked() != (view.getId() == R.id.cb)) {
                    // Example: tapping the row while the box is unchecked gives false != false, so
                    // the else branch checks every item. Tapping the checkbox while it is
                    // unchecked flips it to true first, giving true != true, so again every item
                    // is checked. Tapping it while checked gives false != true, which clears every
                    // item.
                    mCb.setChecked(false);
                    ArrayList<FavoriteBean> ProductBeans = (ArrayList<FavoriteBean>) mBaseAdapter.getData();
                    for (int i = 0; i < ProductBeans.size(); i++) {
                        ProductBeans.get(i).isChecked = false;
                    }
                    mBaseAdapter.notifyDataSetChanged();
                    setUpBottom();

                } else {
                    mCb.setChecked(true);
                    ArrayList<FavoriteBean> ProductBeans = (ArrayList<FavoriteBean>) mBaseAdapter.getData();
                    for (int i = 0; i < ProductBeans.size(); i++) {
                        ProductBeans.get(i).isChecked = true;
                    }
                    mBaseAdapter.notifyDataSetChanged();
                    setUpBottom();
                }
                break;
            case R.id.tv_change_mulu:
                // Only requests the folder list; the ResumeFavorite observer then shows the picker
                // and calls editCollectResumes with the checked serials.
                mViewModel.getFavoriteList();
                break;
            case R.id.tv_delete_job:
                // Deletion waits for confirmation; its success is handled by the delete observer,
                // which reloads the list.
                Dialogbox_tips.newInstance(getActivity()).setContent("删除简历").setOnCallback(new Dialogbox_tips.OnCallback() {
                    @Override
                    public void callback(Dialogbox_tips.DialogObject object) {
                        object.dialog.dismiss();
                        mViewModel.delCollectResumes(getFavoriteIDs());
                    }
                }).show();
                break;
        }
    }

    /**
     * Counts checked items and sets the buttons, divider view, select-all box and count text from
     * that number. For example, 5 items with 2 checked enables both buttons, leaves the box
     * unchecked and shows "已选中2条".
     */
    private void setUpBottom() {
        ArrayList<FavoriteBean> datas = (ArrayList<FavoriteBean>) mBaseAdapter.getData();
        int number = 0;
        for (FavoriteBean jb : datas) {
            if (jb.isChecked) {
                number++;
            }
        }
        if (number > 0) {
            mTvChangeMulu.setEnabled(true);
            mTvDeleteJob.setEnabled(true);
            mTvDeleteJob.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.app_primary_color));
            mTvChangeMulu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.orange));

            mView.setVisibility(View.GONE);
        } else {
            mTvChangeMulu.setEnabled(false);
            mTvDeleteJob.setEnabled(false);
            mTvChangeMulu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_gray_gg));
            mTvDeleteJob.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_gray_gg));
            mView.setVisibility(View.VISIBLE);
        }
        // The number != 0 test stops an empty list, where size and count are both 0, from showing
        // as all selected.
        if (mBaseAdapter.getData().size() == number && number != 0) {
            mCb.setChecked(true);
        } else {
            mCb.setChecked(false);
        }
        mTvShowCheckNumber.setText(Html.fromHtml(ViewUtil.toMulColor("已选中" + number + "条")));
    }

    /**
     * Joins the mSN of each checked item with commas and drops the trailing comma; serials 12 and
     * 40 give "12,40". It returns an empty string when nothing is checked.
     */
    private String getFavoriteIDs() {
        StringBuffer ids = new StringBuffer();
        ArrayList<FavoriteBean> data = (ArrayList<FavoriteBean>) mBaseAdapter.getData();
        for (FavoriteBean fav : data) {
            if (fav.isChecked) {
                ids.append(fav.mSN).append(",");
            }
        }
        if (ids.length() > 1) {
            ids.deleteCharAt(ids.length() - 1);
            return ids.toString();
        }
        return "";
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Adds nothing beyond the base class handling.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean isCloseDrawer() {
        if (null != mDrawerlayoutSecond && mDrawerlayoutSecond.isDrawerOpen(GravityCompat.END)) {
            mDrawerlayoutSecond.closeDrawer(GravityCompat.END);
            return true;
        }
        if (null != mDrawerlayoutFirst && mDrawerlayoutFirst.isDrawerOpen(GravityCompat.END)) {
            mDrawerlayoutFirst.closeDrawer(GravityCompat.END);
            return true;
        }
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        // Layout that holds both drawers, the list container and the bottom action bar.
        return R.layout.resume_activity_favorite;
    }

    @Override
    protected int getTitleId() {
        // Returns 0 here; the visible title text is set from mTitle into mTvFirst in initData.
        return 0;
    }

}
