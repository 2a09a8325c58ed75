/*
 * Shows the job-level categories whose names contain the job type name passed in the arguments, as
 * a one-list shortcut for choosing a job type. Categories come from the view model's LiveData, and
 * tapping a match returns its uid and name as the activity result and finishes. The title's right
 * button instead opens PostJobPickTypeActivity with the same preset, and a job type returned from
 * it is passed straight on as this screen's result.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.filter.adapter.IntentJobSearchAdapter;
import cn.zennovik.activity.ui.filter.viewmodel.ResumeSearcherIntentJobViewModel;
import cn.zennovik.activity.ui.job.activity.PostJobPickTypeActivity;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.component.HandlerComponent;
import cn.stzp.framework.select.activity.SelectIntentJobActivity;
import cn.stzp.framework.select.bean.JobCategory;
import cn.stzp.framework.utils.AppTextHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PostJobPickTypeFragment2 extends BaseViewModelFragment<ResumeSearcherIntentJobViewModel> {

    @BindView(R.id.rv_search)
    RecyclerView mRvSearch;

    private HandlerComponent mHanderComponent;
    //搜索
    private IntentJobSearchAdapter mIntentJobSearchAdapter;

    /**
     * Preset uid and name from the arguments; the name is the search keyword, and both are handed
     * on when the full picker is opened.
     */
    private String mJobType;

    private String mJobTypeName;

    List<JobCategory> mJobCategories;

    /**
     * Request code for PostJobPickTypeActivity, matched in onActivityResult.
     */
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_TYPE = 1;

    public static PostJobPickTypeFragment2 newInstance(Bundle arguments) {
        final PostJobPickTypeFragment2 fragment = new PostJobPickTypeFragment2();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.resume_searcher_intent_job_fragment2;
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white_full;
    }

    @Override
    protected void initTitleBar(View view) {
        super.initTitleBar(view);
        mTitle.setText("");
        // The right title button leads to the full three-level picker; its click listener is set
        // in initArguments.
        mRightTitle.setText("查看全部职位类型");
        mRightTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        super.initView();

        mRvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        mIntentJobSearchAdapter = new IntentJobSearchAdapter(null);
        mRvSearch.setAdapter(mIntentJobSearchAdapter);

        mIntentJobSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final JobCategory data = (JobCategory) adapter.getData().get(position);

                // Returns the tapped job's uid and name under the same keys the arguments use,
                // then closes the activity.
                Intent intent = new Intent();
                final Bundle mBundle = new Bundle();
                mBundle.putString(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE, String.valueOf(data.getUid()));
                mBundle.putString(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_NAME, String.valueOf(data.getName()));
                intent.putExtras(mBundle);
                PostJobPickTypeFragment2.this.getActivity().setResult(Activity.RESULT_OK, intent);
                PostJobPickTypeFragment2.this.getActivity().finish();
            }
        });

        // Shown while the list is empty, which includes when no name was passed and so no search
        // is run.
        mIntentJobSearchAdapter.setEmptyView(R.layout.resume_searcher_intent_job_empty_view2, mRvSearch);
    }

    @Override
    protected void initArguments(@NonNull final Bundle arguments) {
        super.initArguments(arguments);
        mJobType = arguments.getString(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE, "");
        mJobTypeName = arguments.getString(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_NAME, "");
        // Sets a listener on mRightTitle here, so the title bar must already be built when
        // initArguments runs; the listener reads mJobType and mJobTypeName at click time.
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PostJobPickTypeActivity.show(mFragment, ARGUMENT_INT_REQUEST_CODE_JOB_TYPE, mJobType, mJobTypeName);
            }
        });
    }

    @Override
    protected void initLifeCycles(@NonNull Lifecycle observer) {
        super.initLifeCycles(observer);
        mViewModel.getJobCategoryMutabLiveData().observe(this, new Observer<List<JobCategory>>() {
            @Override
            public void onChanged(List<JobCategory> jobCategories) {
                mJobCategories = jobCategories;
                // The search runs once per LiveData emission and only with a non-empty name. It
                // keeps third-level nodes whose name contains the preset name: a preset Developer
                // under industry IT and profession Software yields Java Developer with desc IT -
                // Software. setDesc changes the shared tree nodes.
                if (!AppTextHelper.isEmpty(mJobTypeName)) {
                    List<JobCategory> mJobCategoriesSearch = new ArrayList<>();
                    for (JobCategory datum : mJobCategories) {
                        for (JobCategory s : datum.getSub()) {
                            for (JobCategory s1 : s.getSub()) {
                                if (s1.getName().contains(mJobTypeName)) {
                                    s1.setDesc(datum.getName() + " - " + s.getName());
                                    mJobCategoriesSearch.add(s1);
                                }
                            }
                        }
                    }
                    mIntentJobSearchAdapter.setKeyWord(mJobTypeName);
                    mIntentJobSearchAdapter.setNewData(mJobCategoriesSearch);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getIntentJobSubDatas();
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with extras and this request code counts; the picked type and name are
        // copied into a new intent and returned, so the calling screen gets one answer and this
        // screen closes too.
        if (resultCode == Activity.RESULT_OK) {
            if (data.getExtras() == null) return;
            if (requestCode == ARGUMENT_INT_REQUEST_CODE_JOB_TYPE) {
                String mActJobType = data.getExtras().getString(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE);
                String mActJobTypeName = data.getExtras().getString(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_NAME);
                Intent intent = new Intent();
                final Bundle mBundle = new Bundle();
                mBundle.putString(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE, mActJobType);
                mBundle.putString(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_NAME, mActJobTypeName);
                intent.putExtras(mBundle);
                PostJobPickTypeFragment2.this.getActivity().setResult(Activity.RESULT_OK, intent);
                PostJobPickTypeFragment2.this.getActivity().finish();
            }
        }
    }
}
