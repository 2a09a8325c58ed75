/*
 * Lets the user pick a job type from a three-level category tree (industry, profession, job)
 * loaded through the view model, or by typing a keyword that searches job-level names. The
 * LiveData observer in initLifeCycles fills the three lists and preselects the node whose uid
 * equals the type passed in the arguments. Clicks on the industry and profession lists refill the
 * lists below them and open the right-hand drawer. Non-empty search text swaps the drawer layout
 * for the search list, and the handler listener builds the matches. Picking a job or a search
 * result returns its uid and name as the activity result and finishes.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.filter.adapter.IntentIndustryAdapter;
import cn.zennovik.activity.ui.filter.adapter.IntentJobSearchAdapter;
import cn.zennovik.activity.ui.filter.adapter.IntentJobSubAdapter;
import cn.zennovik.activity.ui.filter.adapter.IntentPerfessionAdapter;
import cn.zennovik.activity.ui.filter.viewmodel.ResumeSearcherIntentJobViewModel;
import cn.stzp.framework.base.AppTurnBackHelper;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.base.listener.AppTextWatcher;
import cn.stzp.framework.component.HandlerComponent;
import cn.stzp.framework.select.activity.SelectIntentJobActivity;
import cn.stzp.framework.select.bean.JobCategory;
import cn.stzp.framework.utils.AppSystemHelper;
import cn.stzp.framework.utils.AppTextHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PostJobPickTypeFragment extends BaseViewModelFragment<ResumeSearcherIntentJobViewModel> {
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.edit_search_keyword)
    EditText mEditSearch;
    @BindView(R.id.rv_industry)
    RecyclerView mRvIndustry;
    @BindView(R.id.rv_profession)
    RecyclerView mRvPerfession;
    @BindView(R.id.rv_job)
    RecyclerView mRvJob;
    @BindView(R.id.rv_search)
    RecyclerView mRvSearch;

    /**
     * Created in initLifeCycles; the text watcher calls startDelay on it, and its message listener
     * runs the keyword search over mJobCategories.
     */
    private HandlerComponent mHanderComponent;
    //搜索
    private IntentJobSearchAdapter mIntentJobSearchAdapter;

    //行业
    private IntentIndustryAdapter mIntentIndustryAdapter;
    //业务类型
    private IntentPerfessionAdapter mIntentPerfessionAdapter;
    //具体的业务类型
    private IntentJobSubAdapter mIntentJobAdapter;

    /**
     * Preset job type uid from the arguments, or empty; it is compared as a string against
     * String.valueOf(getUid()) at both the profession and job level, and is not changed after
     * initArguments.
     */
    private String mJobType;
    private String mJobTypeName;

    /**
     * Full category tree from the latest LiveData emission; null until the first one arrives, and
     * the search listener does nothing while it is null.
     */
    List<JobCategory> mJobCategories;

    public static PostJobPickTypeFragment newInstance(Bundle arguments) {
        final PostJobPickTypeFragment fragment = new PostJobPickTypeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.resume_searcher_intent_job_fragment;
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white_full;
    }

    @Override
    protected void initTitleBar(View view) {
        super.initTitleBar(view);
        mTitle.setText("");
    }

    @Override
    protected void initView() {
        super.initView();

        mRvIndustry.setLayoutManager(new LinearLayoutManager(getContext()));
        mIntentIndustryAdapter = new IntentIndustryAdapter(null);
        mRvIndustry.setAdapter(mIntentIndustryAdapter);

        mRvPerfession.setLayoutManager(new LinearLayoutManager(getContext()));
        mIntentPerfessionAdapter = new IntentPerfessionAdapter(null);
        mRvPerfession.setAdapter(mIntentPerfessionAdapter);

        mRvJob.setLayoutManager(new LinearLayoutManager(getContext()));
        mIntentJobAdapter = new IntentJobSubAdapter(null);
        mRvJob.setAdapter(mIntentJobAdapter);

        mRvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        mIntentJobSearchAdapter = new IntentJobSearchAdapter(null);
        mRvSearch.setAdapter(mIntentJobSearchAdapter);

        // Runs on every edit: empty text shows the category drawer again, while any other text
        // shows the search list and calls startDelay(500L), so results are built later by the
        // handler listener, not here. This needs mHanderComponent to exist before the first edit.
        mEditSearch.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (AppTextHelper.isEmpty(mEditSearch.getEditableText().toString())) {
                    mDrawerLayout.setVisibility(View.VISIBLE);
                    mRvSearch.setVisibility(View.GONE);
                } else {
                    mDrawerLayout.setVisibility(View.GONE);
                    mRvSearch.setVisibility(View.VISIBLE);
                    mHanderComponent.startDelay(500L);
                }
            }
        });

        // Tapping the field reapplies the same visibility rule without starting a search, which
        // brings the search list back after back hid it while text remained.
        mEditSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppTextHelper.isEmpty(mEditSearch.getEditableText().toString())) {
                    mDrawerLayout.setVisibility(View.VISIBLE);
                    mRvSearch.setVisibility(View.GONE);
                } else {
                    mDrawerLayout.setVisibility(View.GONE);
                    mRvSearch.setVisibility(View.VISIBLE);
                }
            }
        });


        //事件
        mIntentIndustryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final JobCategory data = (JobCategory) adapter.getData().get(position);

                mIntentIndustryAdapter.setSelectJobCategory(data);
                mIntentIndustryAdapter.notifyDataSetChanged();

                // Looks for mJobType among this industry's professions and, failing that, among
                // each profession's jobs, so the drawer opens on the preset choice when it lies in
                // this industry. A profession-level match also selects that profession's first
                // job, so a profession with no jobs makes get(0) throw.
                boolean isFound = false;
                for (JobCategory datum : data.getSub()) {
                    if (String.valueOf(datum.getUid()).equals(mJobType)) {
                        isFound = true;
                        mIntentPerfessionAdapter.setSelectJobCategory(datum);
                        mIntentPerfessionAdapter.setNewData(data.getSub());
                        mIntentJobAdapter.setSelectJobCategory(datum.getSub().get(0));
                        mIntentJobAdapter.setNewData(datum.getSub());
                        break;
                    } else {
                        for (JobCategory subDatum : datum.getSub()) {
                            if (String.valueOf(subDatum.getUid()).equals(mJobType)) {
                                isFound = true;
                                mIntentPerfessionAdapter.setSelectJobCategory(datum);
                                mIntentPerfessionAdapter.setNewData(data.getSub());
                                mIntentJobAdapter.setSelectJobCategory(subDatum);
                                mIntentJobAdapter.setNewData(datum.getSub());
                                break;
                            }
                        }
                        // The inner break only leaves the job loop; this one stops the profession
                        // loop after a job-level match.
                        if (isFound) {
                            break;
                        }
                    }
                }
                // No preset in this industry: the first profession is selected and its jobs shown,
                // with the job list's earlier selection left as it was. An industry with no
                // professions makes get(0) throw.
                if (!isFound) {
                    mIntentPerfessionAdapter.setSelectJobCategory(data.getSub().get(0));
                    mIntentPerfessionAdapter.setNewData(data.getSub());
                    mIntentJobAdapter.setNewData(data.getSub().get(0).getSub());
                }
                // Both lists go back to the top since their data was just replaced, then the right
                // drawer slides in to show professions and jobs.
                mRvPerfession.scrollToPosition(0);
                mRvJob.scrollToPosition(0);
                mDrawerLayout.openDrawer(Gravity.RIGHT);
            }
        });

        mIntentPerfessionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final JobCategory data = (JobCategory) adapter.getData().get(position);

                mIntentPerfessionAdapter.setSelectJobCategory(data);
                mIntentPerfessionAdapter.notifyDataSetChanged();

                // Marks the preset job only if it is a child of the tapped profession; otherwise
                // the job list keeps whatever selection it had.
                for (JobCategory datum : data.getSub()) {
                    if (String.valueOf(datum.getUid()).equals(mJobType)) {
                        mIntentJobAdapter.setSelectJobCategory(datum);
                        break;
                    }
                }
                mIntentJobAdapter.setNewData(data.getSub());
            }
        });

        mIntentJobAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final JobCategory data = (JobCategory) adapter.getData().get(position);

                // A leaf choice ends the screen: the job's uid and name go back under the same
                // keys the arguments were read from.
                Intent intent = new Intent();
                final Bundle mBundle = new Bundle();
                mBundle.putString(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE, String.valueOf(data.getUid()));
                mBundle.putString(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_NAME, String.valueOf(data.getName()));
                intent.putExtras(mBundle);
                PostJobPickTypeFragment.this.getActivity().setResult(Activity.RESULT_OK, intent);
                PostJobPickTypeFragment.this.getActivity().finish();
            }
        });

        mIntentJobSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Search results are job-level nodes, so they return the same uid and name extras
                // as a tap in the job list.
                final JobCategory data = (JobCategory) adapter.getData().get(position);

                Intent intent = new Intent();
                final Bundle mBundle = new Bundle();
                mBundle.putString(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE, String.valueOf(data.getUid()));
                mBundle.putString(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_NAME, String.valueOf(data.getName()));
                intent.putExtras(mBundle);
                PostJobPickTypeFragment.this.getActivity().setResult(Activity.RESULT_OK, intent);
                PostJobPickTypeFragment.this.getActivity().finish();
            }
        });

        // Shown by the adapter while its data list is empty, including when a search finds
        // nothing.
        mIntentJobSearchAdapter.setEmptyView(R.layout.resume_searcher_intent_job_empty_view, mRvSearch);
    }

    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        // Back is consumed step by step: first leave the search list for the category view,
        // keeping the typed text, then close an open drawer; only when neither applies is CLOSE
        // returned so the screen can go.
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
    protected void initArguments(@NonNull final Bundle arguments) {
        super.initArguments(arguments);
        // Missing keys give empty strings, which the LiveData observer treats as no preset.
        mJobType = arguments.getString(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE, "");
        mJobTypeName = arguments.getString(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_NAME, "");
    }

    @Override
    protected void initLifeCycles(@NonNull Lifecycle observer) {
        super.initLifeCycles(observer);
        // A handled message runs a search over the current text, read when the message is handled
        // rather than when it was typed; with no categories yet, or empty text, nothing changes.
        mHanderComponent = new HandlerComponent();
        mHanderComponent.setHandleMessageListener(new HandlerComponent.HandlerMessageListener() {
            @Override
            public void handleMessageListener(Message msg) {
                if (mJobCategories != null && !AppTextHelper.isEmpty(mEditSearch.getEditableText().toString())) {
                    List<JobCategory> mJobCategoriesSearch = new ArrayList<>();
                    // Only third-level nodes are matched, by case-sensitive substring. For
                    // example, with industry IT, profession Software and job Java Developer,
                    // typing Dev adds that job with desc IT-Software. setDesc writes into the
                    // shared tree nodes, so the desc stays on them.
                    for (JobCategory datum : mJobCategories) {
                        for (JobCategory s : datum.getSub()) {
                            for (JobCategory s1 : s.getSub()) {
                                if (s1.getName().contains(mEditSearch.getText().toString())) {
                                    s1.setDesc(datum.getName() + "-" + s.getName());
                                    mJobCategoriesSearch.add(s1);
                                }
                            }
                        }
                    }
                    mIntentJobSearchAdapter.setKeyWord(mEditSearch.getText().toString());
                    mIntentJobSearchAdapter.setNewData(mJobCategoriesSearch);
                }
            }

            @Override
            public void onStart() {

            }
        });
        observer.addObserver(mHanderComponent);
        mViewModel.getJobCategoryMutabLiveData().observe(this, new Observer<List<JobCategory>>() {
            @Override
            public void onChanged(List<JobCategory> jobCategories) {
                mJobCategories = jobCategories;
                // With a preset, the tree is walked industry by industry: a profession whose uid
                // matches selects that industry, that profession and the profession's first job,
                // while a matching job selects its industry, its profession and itself.
                if (!AppTextHelper.isEmpty(mJobType)) {
                    for (JobCategory jobCategory : jobCategories) {
                        for (JobCategory datum : jobCategory.getSub()) {
                            if (String.valueOf(datum.getUid()).equals(mJobType)) {
                                mIntentIndustryAdapter.setSelectJobCategory(jobCategory);
                                mIntentIndustryAdapter.setNewData(jobCategories);
                                mIntentPerfessionAdapter.setSelectJobCategory(datum);
                                mIntentPerfessionAdapter.setNewData(jobCategory.getSub());
                                mIntentJobAdapter.setSelectJobCategory(datum.getSub().get(0));
                                mIntentJobAdapter.setNewData(datum.getSub());
                                // This break only ends the profession loop, so later industries
                                // are still scanned, and control then reaches the fallback below,
                                // which does nothing because the industry list now has data.
                                break;
                            } else {
                                for (JobCategory subDatum : datum.getSub()) {
                                    if (String.valueOf(subDatum.getUid()).equals(mJobType)) {
                                        mIntentIndustryAdapter.setSelectJobCategory(jobCategory);
                                        mIntentIndustryAdapter.setNewData(jobCategories);
                                        mIntentPerfessionAdapter.setSelectJobCategory(datum);
                                        mIntentPerfessionAdapter.setNewData(jobCategory.getSub());
                                        mIntentJobAdapter.setSelectJobCategory(subDatum);
                                        mIntentJobAdapter.setNewData(datum.getSub());
                                        // A job-level match is complete, so the observer returns
                                        // and skips the fallback.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                // With no preset, or one that matched no node, the first industry's first
                // profession is shown. This needs at least one industry with at least one
                // profession, or get(0) throws.
                if (mIntentIndustryAdapter.getData().isEmpty()) {
                    mIntentIndustryAdapter.setNewData(jobCategories);
                    mIntentPerfessionAdapter.setNewData(jobCategories.get(0).getSub());
                    mIntentJobAdapter.setNewData(jobCategories.get(0).getSub().get(0).getSub());
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the load; results arrive through the LiveData observer registered in
        // initLifeCycles.
        mViewModel.getIntentJobSubDatas();
    }

}
