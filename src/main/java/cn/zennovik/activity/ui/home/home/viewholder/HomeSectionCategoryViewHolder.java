/*
 * Presents a tabbed grid of job keywords on the home screen and opens a keyword search when a cell
 * is tapped. initView sets up a four-column RecyclerView, parses the built-in JSON into a Job2Home
 * and hands it to setData. setData shows the hot keywords if there are any and otherwise falls
 * back to the first level. The three tab views reach onViewClicked, which passes the matching
 * level list to updateView; updateView restyles the tabs and divider lines and replaces the grid's
 * data. mJob2Home is the state all these paths read, and tab clicks do nothing while it is null.
 */
package cn.zennovik.activity.ui.home.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.home.home.adapter.JobSectionCategoryAdapter;
import cn.zennovik.activity.ui.search.activity.SearchResultListActivity;
import cn.zennovik.activity.ui.search.bean.Job2Home;
import cn.zennovik.activity.ui.search.bean.JobSectionCategory;
import cn.stzp.framework.base.BaseViewHolder;
import cn.stzp.framework.base.EntRequestParams;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HomeSectionCategoryViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_show_basicJob)
    TextView mTvShowBasicJob;

    @BindView(R.id.show_line_1)
    View mShowLine1;

    @BindView(R.id.tv_show_middleJob)
    TextView mTvShowMiddleJob;

    @BindView(R.id.show_line_2)
    View mShowLine2;

    @BindView(R.id.tv_show_highJob)
    TextView mTvShowHighJob;

    /**
     * Grid of keyword cells; setData and updateView replace its whole list rather than editing it.
     */
    @BindView(R.id.rv_job_section_category)
    RecyclerView mJobSecitonCategory;

    private JobSectionCategoryAdapter mJobSectionCategoryAdapter;
    /**
     * Last value given to setData, read by the tab handlers in onViewClicked.
     */
    protected Job2Home mJob2Home;
    @BindView(R.id.tv_show_hotJob)
    TextView mTvShowHotJob;

    public HomeSectionCategoryViewHolder(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // Four columns, so the built-in first level of 16 keywords fills four full rows, the
        // second level of 13 takes four rows with one cell in the last, and the third level of 12
        // takes three.
        mJobSecitonCategory.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Starts with no data; the setData call at the end of initView fills it.
        mJobSectionCategoryAdapter = new JobSectionCategoryAdapter(null);
        mJobSecitonCategory.setAdapter(mJobSectionCategoryAdapter);
        // Nested scrolling is turned off so the grid does not take part in scrolling coordinated
        // with a parent view.
        mJobSecitonCategory.setNestedScrollingEnabled(false);
        mJobSecitonCategory.setFocusableInTouchMode(false);
        mJobSecitonCategory.requestFocus();

        mJobSectionCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped cell's Text becomes the search keyword, scoped to the city code
                // currently held by AppConfig, and SearchResultListActivity opens with those
                // parameters.
                JobSectionCategory item = (JobSectionCategory)adapter.getData().get(position);
                EntRequestParams requestParams = new EntRequestParams();
                requestParams.setKeyWord(item.Text);
                requestParams.setWorkCity1(AppConfig.getSelectCityCode());
                SearchResultListActivity.show(mContext, requestParams);
            }
        });

        // Built-in job categories shown by default
        String fakeString = "{\"Level1List\":[{\"Text\":\"文员\",\"IsRed\":false},{\"Text\":\"司机\",\"IsRed\":false},{\"Text\":\"兼职\",\"IsRed\":false},{\"Text\":\"会计\",\"IsRed\":false},{\"Text\":\"销售\",\"IsRed\":true},{\"Text\":\"跟单\",\"IsRed\":false},{\"Text\":\"业务员\",\"IsRed\":true},{\"Text\":\"普工\",\"IsRed\":false},{\"Text\":\"外贸\",\"IsRed\":false},{\"Text\":\"营业员\",\"IsRed\":false},{\"Text\":\"淘宝美工\",\"IsRed\":false},{\"Text\":\"助理\",\"IsRed\":false},{\"Text\":\"采购\",\"IsRed\":false},{\"Text\":\"客服\",\"IsRed\":false},{\"Text\":\"学徒\",\"IsRed\":false},{\"Text\":\"厨师\",\"IsRed\":false}],\"Level2List\":[{\"Text\":\"人事经理\",\"IsRed\":false},{\"Text\":\"销售经理\",\"IsRed\":false},{\"Text\":\"生产经理\",\"IsRed\":false},{\"Text\":\"财务经理\",\"IsRed\":false},{\"Text\":\"行政经理\",\"IsRed\":false},{\"Text\":\"外贸经理\",\"IsRed\":false},{\"Text\":\"区域经理\",\"IsRed\":false},{\"Text\":\"项目经理\",\"IsRed\":false},{\"Text\":\"客户经理\",\"IsRed\":false},{\"Text\":\"采购经理\",\"IsRed\":false},{\"Text\":\"产品经理\",\"IsRed\":false},{\"Text\":\"招商经理\",\"IsRed\":false},{\"Text\":\"总经理助理\",\"IsRed\":false}],\"Level3List\":[{\"Text\":\"财务总监\",\"IsRed\":false},{\"Text\":\"营销总监\",\"IsRed\":false},{\"Text\":\"行政总监\",\"IsRed\":false},{\"Text\":\"设计总监\",\"IsRed\":false},{\"Text\":\"销售总监\",\"IsRed\":false},{\"Text\":\"运营总监\",\"IsRed\":false},{\"Text\":\"市场总监\",\"IsRed\":false},{\"Text\":\"副总经理\",\"IsRed\":false},{\"Text\":\"厂长\",\"IsRed\":false},{\"Text\":\"策划总监\",\"IsRed\":false},{\"Text\":\"技术总监\",\"IsRed\":false},{\"Text\":\"生产总监\",\"IsRed\":false}],\"HotKeywordList\":[]}";
        Gson gson = new Gson();
        // The TypeToken gives Gson the Job2Home type; the built-in JSON has an empty
        // HotKeywordList, so the setData call below always ends on the first level.
        mJob2Home = gson.fromJson(fakeString, new TypeToken<Job2Home>() {
        }.getType());

        setData(mJob2Home);
    }


    @OnClick({R.id.tv_show_basicJob, R.id.tv_show_middleJob, R.id.tv_show_highJob})
    public void onViewClicked(View view) {
        // Each tab maps to a level index: basic to 0 with Level1List, middle to 1 with Level2List,
        // high to 2 with Level3List.
        switch (view.getId()) {
            case R.id.tv_show_basicJob:
                if (mJob2Home == null) return;
                updateView(mJob2Home.getLevel1List(), 0);
                break;
            case R.id.tv_show_middleJob:
                if (mJob2Home == null) return;
                updateView(mJob2Home.getLevel2List(), 1);
                break;
            case R.id.tv_show_highJob:
                if (mJob2Home == null) return;
                updateView(mJob2Home.getLevel3List(), 2);
                break;
        }
    }

    /**
     * Hot keywords win when present: the hot tab is made visible and the grid shows
     * HotKeywordList, leaving tab colors as they were. When that list is empty, updateView for
     * level 0 hides the hot tab again and highlights the basic tab. job2Home and its
     * HotKeywordList must be non-null, since both are dereferenced here.
     */
    public void setData(Job2Home job2Home) {
        mJob2Home = job2Home;
        mTvShowHotJob.setVisibility(View.VISIBLE);
        if (!mJob2Home.HotKeywordList.isEmpty()) {
            mJobSectionCategoryAdapter.setNewData(mJob2Home.HotKeywordList);
        }else {
            updateView(mJob2Home.getLevel1List(), 0);
        }

    }

    /**
     * First resets all three tabs to a white background and gray text, then recolors only the tab
     * at the given level with the primary color and white text; a level other than 0, 1 or 2
     * leaves every tab plain.
     */
    protected void updateView(List<JobSectionCategory> dataList, int level) {
        mTvShowHotJob.setVisibility(View.GONE);
        mTvShowBasicJob.setBackgroundColor(mContext.getResources().getColor(R.color.app_color_white));
        mTvShowMiddleJob.setBackgroundColor(mContext.getResources().getColor(R.color.app_color_white));
        mTvShowHighJob.setBackgroundColor(mContext.getResources().getColor(R.color.app_color_white));
        mTvShowBasicJob.setTextColor(mContext.getResources().getColor(R.color.gray_word));
        mTvShowMiddleJob.setTextColor(mContext.getResources().getColor(R.color.gray_word));
        mTvShowHighJob.setTextColor(mContext.getResources().getColor(R.color.gray_word));

        if (level == 0) {
            mShowLine2.setVisibility(View.VISIBLE);
            mTvShowBasicJob.setBackgroundColor(mContext.getResources().getColor(R.color.app_primary_color));
            mTvShowBasicJob.setTextColor(mContext.getResources().getColor(R.color.app_color_white));
        } else {
            mShowLine2.setVisibility(View.GONE);
        }

        if (level == 1) {
            mTvShowMiddleJob.setBackgroundColor(mContext.getResources().getColor(R.color.app_primary_color));
            mTvShowMiddleJob.setTextColor(mContext.getResources().getColor(R.color.app_color_white));
        }

        if (level == 2) {
            mShowLine1.setVisibility(View.VISIBLE);
            mTvShowHighJob.setBackgroundColor(mContext.getResources().getColor(R.color.app_primary_color));
            mTvShowHighJob.setTextColor(mContext.getResources().getColor(R.color.app_color_white));
        } else {
            mShowLine1.setVisibility(View.GONE);
        }

        // The adapter takes the new list, and notifyDataSetChanged then redraws every cell of the
        // grid.
        mJobSectionCategoryAdapter.setNewData(dataList);
        mJobSectionCategoryAdapter.notifyDataSetChanged();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_job_section_category;
    }
}
