/*
 * Lets the user choose a job name for a posting, either by drilling through a three-level category
 * tree (industry, profession, job) shown in three lists inside a drawer layout, or by typing a
 * keyword that is matched against the tree's third level after a 500 ms delay. initData asks the
 * screen's view model for the tree, and its observer fills the lists and pre-fills the keyword box
 * with any name passed in. Each pick, and the save button, stores a result Bundle and asks
 * JobPostViewModel to check the name. The activity returns RESULT_OK with that bundle and finishes
 * only when the check reports true. Back handling closes the search list first, then the drawer,
 * and only then lets the screen close.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.filter.adapter.IntentIndustryAdapter;
import cn.zennovik.activity.ui.filter.adapter.IntentJobSubAdapter;
import cn.zennovik.activity.ui.filter.adapter.IntentPerfessionAdapter;
import cn.zennovik.activity.ui.filter.viewmodel.ResumeSearcherIntentJobViewModel;
import cn.zennovik.activity.ui.job.activity.PostJobPickNameActivity;
import cn.zennovik.activity.ui.job.adapter.IntentJobSearchSubAdapter;
import cn.zennovik.activity.ui.job.viewmodel.JobPostViewModel;
import cn.zennovik.activity.ui.uploadBusiness.activity.UploadBusinessLicenseStep1Activity;
import cn.stzp.framework.base.AppTurnBackHelper;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.base.listener.AppTextWatcher;
import cn.stzp.framework.component.HandlerComponent;
import cn.stzp.framework.select.bean.JobCategory;
import cn.stzp.framework.utils.AppSystemHelper;
import cn.stzp.framework.utils.AppTextHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PostJobPickNameFragment extends BaseViewModelFragment<ResumeSearcherIntentJobViewModel> {

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.rv_industry)
    RecyclerView mRvIndustry;
    @BindView(R.id.rv_profession)
    RecyclerView mRvPerfession;
    @BindView(R.id.rv_job)
    RecyclerView mRvJob;
    @BindView(R.id.rv_search)
    RecyclerView mRvSearch;
    @BindView(R.id.edit_search_keyword)
    EditText mEditSearch;
    @BindView(R.id.tv_search_key_count)
    TextView mTvSearchKeyCount;

    /**
     * Read from the arguments in getContentLayoutId; when true, a different layout is used and the
     * back arrow opens the license upload step before finishing.
     */
    boolean mIsRegister = false;
    /**
     * Uid of a previously chosen category, compared as a string against getUid values to preselect
     * a profession or job.
     */
    private String mJobType;
    private String mJobName;
    private IntentIndustryAdapter mIntentIndustryAdapter;
    private IntentPerfessionAdapter mIntentPerfessionAdapter;
    private IntentJobSubAdapter mIntentJobAdapter;
    private IntentJobSearchSubAdapter mIntentJobSearchAdapter;
    /**
     * Created in initLifeCycles; its delayed message runs the keyword filter over the category
     * tree.
     */
    private HandlerComponent mHanderComponent;
    /**
     * Stays null until the view model delivers the tree, and the search filter does nothing while
     * it is null.
     */
    List<JobCategory> mJobCategories;
    private JobPostViewModel mPostViewModel;
    /**
     * Rebuilt by each pick just before checkJobName; the validity observer attaches whatever it
     * holds at that moment to the result intent.
     */
    private Bundle mBundleResult;

    public static PostJobPickNameFragment newInstance(Bundle bundle) {
        PostJobPickNameFragment fragment = new PostJobPickNameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        // Requires the fragment to have arguments, as set by newInstance, because getArguments()
        // is used here without a null check.
        mIsRegister = getArguments().getBoolean(PostJobPickNameActivity.ARGUMENT_BOOLEAN_IS_REGISTER, false);
        if (mIsRegister) {
            mTitle.setText("");
            mRightTitle.setText("下一步");
            return R.layout.job_post_select_job_activity2;
        }
        return R.layout.job_post_select_job_activity;
    }

    @Override
    protected void initTitleBar(View titleView) {
        super.initTitleBar(titleView);
        mIvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses onTurnBack so the arrow first collapses the search list or the drawer;
                // only a CLOSE answer goes on to leave the screen.
                AppTurnBackHelper.BackPress backPress = onTurnBack();
                if (backPress != AppTurnBackHelper.BackPress.CLOSE) {
                    return;
                }
                if (mIsRegister) {
                    UploadBusinessLicenseStep1Activity.show(getActivity(), true);
                }
                getActivity().finish();
            }
        });
        mTitle.setText("");
        mRightTitle.setVisibility(View.VISIBLE);
        mRightTitle.setText("保存");
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save takes the typed text as the name and stores no job type, so this result
                // carries only ARGUMENT_SELECT_JOB_NAME; the screen closes only after the view
                // model reports the name valid.
                mBundleResult = new Bundle();
                String jobName = mEditSearch.getText().toString();
                mBundleResult.putString(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_NAME,
                        jobName);
                mPostViewModel.checkJobName(jobName);

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mRvIndustry.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each adapter starts with no data; the tree observer and click handlers fill them later.
        mIntentIndustryAdapter = new IntentIndustryAdapter(null);
        mRvIndustry.setAdapter(mIntentIndustryAdapter);

        mRvPerfession.setLayoutManager(new LinearLayoutManager(getContext()));
        mIntentPerfessionAdapter = new IntentPerfessionAdapter(null);
        mRvPerfession.setAdapter(mIntentPerfessionAdapter);

        mRvJob.setLayoutManager(new LinearLayoutManager(getContext()));
        mIntentJobAdapter = new IntentJobSubAdapter(null);
        mRvJob.setAdapter(mIntentJobAdapter);

        mRvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        mIntentJobSearchAdapter = new IntentJobSearchSubAdapter(null);
        mRvSearch.setAdapter(mIntentJobSearchAdapter);

        mEditSearch.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text brings back the category drawer. Otherwise the counter shows the text
                // length and the search list replaces the drawer. Typing "abc", for example, shows
                // "3/15" and schedules the filter 500 ms later through the handler component.
                if (AppTextHelper.isEmpty(mEditSearch.getEditableText().toString())) {
                    mDrawerLayout.setVisibility(View.VISIBLE);
                    mRvSearch.setVisibility(View.GONE);
                    mTvSearchKeyCount.setText("0/15");
                } else {
                    mTvSearchKeyCount.setText(s.length() + "/15");
                    mDrawerLayout.setVisibility(View.GONE);
                    mRvSearch.setVisibility(View.VISIBLE);
                    mHanderComponent.startDelay(500);
                }
            }
        });
        mEditSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the box toggles the same two views as the watcher but leaves the
                // counter and search schedule untouched.
                if (AppTextHelper.isEmpty(mEditSearch.getEditableText().toString())) {
                    mDrawerLayout.setVisibility(View.VISIBLE);
                    mRvSearch.setVisibility(View.GONE);
                } else {
                    mDrawerLayout.setVisibility(View.GONE);
                    mRvSearch.setVisibility(View.VISIBLE);
                }
            }
        });


        mIntentIndustryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hides the keyboard and highlights the tapped industry, then looks for mJobType
                // among its professions and their jobs.
                AppSystemHelper.hideSoftKeyboard(getContext(), mEditSearch);
                JobCategory jobCategory = (JobCategory) adapter.getData().get(position);
                mIntentIndustryAdapter.setSelectJobCategory(jobCategory);
                mIntentIndustryAdapter.notifyDataSetChanged();

                // The inner break only leaves the job loop, so isSelect carries the match out of
                // the profession loop. If mJobType equals a profession uid, that profession is
                // selected along with its first job. If it equals a job uid under profession P, P
                // and that job are selected.
                boolean isSelect = false;
                for (JobCategory jobCategory1 : jobCategory.getSub()) {
                    if (String.valueOf(jobCategory1.getUid()).equals(mJobType)) {
                        mIntentPerfessionAdapter.setSelectJobCategory(jobCategory1);
                        mIntentPerfessionAdapter.setNewData(jobCategory.getSub());
                        mIntentJobAdapter.setSelectJobCategory(jobCategory1.getSub().get(0));
                        mIntentJobAdapter.setNewData(jobCategory1.getSub());
                        isSelect = true;
                        break;
                    } else {
                        for (JobCategory jobCategory2 : jobCategory1.getSub()) {
                            if (String.valueOf(jobCategory2.getUid()).equals(mJobType)) {
                                mIntentPerfessionAdapter.setSelectJobCategory(jobCategory1);
                                mIntentPerfessionAdapter.setNewData(jobCategory.getSub());
                                mIntentJobAdapter.setSelectJobCategory(jobCategory2);
                                mIntentJobAdapter.setNewData(jobCategory1.getSub());
                                isSelect = true;
                                break;
                            }
                        }
                    }
                    if (isSelect) {
                        break;
                    }
                }
                // With no match, the first profession is selected and its jobs are listed, while
                // the job adapter's selection is left as it was; get(0) needs each level to be
                // non-empty.
                if (!isSelect) {
                    mIntentPerfessionAdapter.setSelectJobCategory(jobCategory.getSub().get(0));
                    mIntentPerfessionAdapter.setNewData(jobCategory.getSub());
                    mIntentJobAdapter.setNewData(jobCategory.getSub().get(0).getSub());
                }

                // Resets both lists to the top and opens the right-hand drawer that holds
                // professions and jobs.
                mRvPerfession.scrollToPosition(0);
                mRvJob.scrollToPosition(0);
                mDrawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
        mIntentPerfessionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlights the tapped profession and marks whichever of its jobs matches
                // mJobType. If none matches, the job adapter keeps its earlier selection.
                JobCategory s = (JobCategory) adapter.getData().get(position);
                mIntentPerfessionAdapter.setSelectJobCategory(s);
                mIntentPerfessionAdapter.notifyDataSetChanged();
                for (JobCategory jobCategory1 : s.getSub()) {
                    if (String.valueOf(jobCategory1.getUid()).equals(mJobType)) {
                        mIntentJobAdapter.setSelectJobCategory(jobCategory1);
                        break;
                    }
                }
                mIntentJobAdapter.setNewData(s.getSub());
            }
        });

        mIntentJobAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The job uid is stored as the type, and the job name as both the type value and
                // the name. The name is then sent for checking, which is what may close the
                // screen.
                JobCategory jobSubCategory = (JobCategory) adapter.getData().get(position);
                mBundleResult = new Bundle();
                mBundleResult.putString(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_TYPE,
                        String.valueOf(jobSubCategory.getUid()));
                mBundleResult.putString(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_TYPE_VALUE,
                        String.valueOf(jobSubCategory.getName()));

                mBundleResult.putString(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_NAME,
                        String.valueOf(jobSubCategory.getName()));

                mPostViewModel.checkJobName(jobSubCategory.getName());
            }
        });
        mIntentJobSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Search hits are the third-level entries collected by the filter, so the result
                // has the same three keys as a tree pick.
                JobCategory subCategory = (JobCategory) adapter.getData().get(position);
                mBundleResult = new Bundle();
                mBundleResult.putString(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_TYPE,
                        String.valueOf(subCategory.getUid()));
                mBundleResult.putString(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_TYPE_VALUE,
                        String.valueOf(subCategory.getName()));

                mBundleResult.putString(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_NAME,
                        String.valueOf(subCategory.getName()));

                mPostViewModel.checkJobName(subCategory.getName());
            }
        });
        // Shown in place of the search list whenever the filter finds nothing.
        mIntentJobSearchAdapter.setEmptyView(R.layout.resume_searcher_intent_job_empty_view, mRvSearch);

    }

    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        // Back order: visible search list, then open drawer, then close; each of the first two
        // returns CANCEL so the screen stays.
        if (mRvSearch.getVisibility() == View.VISIBLE) {
            mRvSearch.setVisibility(View.GONE);
            mDrawerLayout.setVisibility(View.VISIBLE);
            AppSystemHelper.hideSoftKeyboard(getContext(), mEditSearch);
            return AppTurnBackHelper.BackPress.CANCEL;
        }
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
            return AppTurnBackHelper.BackPress.CANCEL;
        }
        return AppTurnBackHelper.BackPress.CLOSE;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // Missing values default to an empty string, and the empty name skips the pre-fill in the
        // tree observer.
        mJobType = bundle.getString(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_TYPE, "");
        mJobName = bundle.getString(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_NAME, "");
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Registered as a lifecycle observer below, so the component is tied to this fragment's
        // lifecycle.
        mHanderComponent = new HandlerComponent();
        mHanderComponent.setHandleMessageListener(new HandlerComponent.HandlerMessageListener() {
            @Override
            public void handleMessageListener(Message msg) {
                // Runs after the delay and re-checks the text, since the box may have been cleared
                // meanwhile. It matches the keyword as a plain substring (String.contains) against
                // every third-level name.
                if (mJobCategories != null && !AppTextHelper.isEmpty(mEditSearch.getEditableText().toString())) {
                    List<JobCategory> subCategories = new ArrayList<>();
                    for (JobCategory jobCategory : mJobCategories) {
                        for (JobCategory jobPerfession : jobCategory.getSub()) {
                            for (JobCategory jobCategory1 : jobPerfession.getSub()) {
                                if (jobCategory1.getName().contains(mEditSearch.getText().toString())) {
                                    // Sets a display title on the shared tree object itself. For
                                    // example, profession "Sales" and job "Sales Manager" give
                                    // "Sales-Sales Manager".
                                    jobCategory1.setSubCategoryTitle(jobPerfession.getName() + "-" + jobCategory1.getName());
                                    subCategories.add(jobCategory1);
                                }
                            }
                        }
                    }
                    // The keyword is handed to the adapter together with the new result list.
                    mIntentJobSearchAdapter.setKeyWord(mEditSearch.getText().toString());
                    mIntentJobSearchAdapter.setNewData(subCategories);
                }

            }

            @Override
            public void onStart() {

            }
        });
        lifecycle.addObserver(mHanderComponent);

        ((ResumeSearcherIntentJobViewModel) mViewModel).getJobCategoryMutabLiveData().observe(this, new Observer<List<JobCategory>>() {
            @Override
            public void onChanged(List<JobCategory> jobCategories) {
                // Stores the tree, shows all industries, and shows the first industry's
                // professions and that profession's jobs; this assumes every first entry exists.
                mJobCategories = jobCategories;
                mIntentIndustryAdapter.setNewData(jobCategories);
                mIntentPerfessionAdapter.setNewData(jobCategories.get(0).getSub());
                mIntentJobAdapter.setNewData(jobCategories.get(0).getSub().get(0).getSub());

                // Setting the text fires the watcher, which switches to the search list and
                // schedules the filter. Because mJobCategories is assigned first, that filter can
                // run against the loaded tree.
                if (!AppTextHelper.isEmpty(mJobName)) {
                    mEditSearch.setText(mJobName);
                    mEditSearch.setSelection(mJobName.length());
                }
            }
        });

        // A second view model checks names. A false answer leaves the screen open, and a null
        // bundle gives an empty result intent.
        mPostViewModel = addViewModel(JobPostViewModel.class);
        mPostViewModel.getJobNameValidLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean valid) {
                if (valid) {
                    Intent intent = new Intent();
                    if (mBundleResult != null) {
                        intent.putExtras(mBundleResult);
                    }
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Asks for the category tree, which arrives through the observer set up in initLifeCycles.
        mViewModel.getIntentJobSubDatas();
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white_full;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the keyboard on each resume so the user can type a keyword at once.
        AppSystemHelper.showSoftKeyboard(getContext(), mEditSearch);
    }
}
