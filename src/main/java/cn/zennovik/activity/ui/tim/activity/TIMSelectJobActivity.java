/*
 * Lists the jobs that TIMViewModel loads and returns the tapped one to the caller. initView builds
 * the RecyclerView with an inline adapter over mJobs, initLifeCycles observes the view model's job
 * list and refills mJobs, and initData asks the view model for the jobs, so the list fills only
 * when that LiveData emits. Tapping a row sets RESULT_OK with the TIMSendJobMsg as an extra and
 * finishes; backing out leaves the default canceled result.
 */
package cn.zennovik.activity.ui.tim.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.tim.TIMChatInfo;
import cn.zennovik.activity.ui.tim.TIMConfig;
import cn.zennovik.activity.ui.tim.data.TIMSendJobMsg;
import cn.zennovik.activity.ui.tim.viewmodel.TIMViewModel;
import cn.stzp.framework.base.BaseViewModelActivity;
import cn.stzp.framework.widget.gson.GsonConvert;

/**
 * Picks one of the account's jobs in recruitment to send in a chat: the chosen job card
 * (TIMSendJobMsg) is returned with RESULT_OK under TIMConfig.ARGUMENT_CLASS_IMCHAT_SENDJOB.
 */
public class TIMSelectJobActivity extends BaseViewModelActivity<TIMViewModel> {

    /**
     * Backing list of the adapter; only the observer in initLifeCycles replaces its contents.
     */
    private final List<TIMSendJobMsg> mJobs = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private TextView mTvEmpty;

    /** Opens the picker for the chat; the result comes back to the fragment with requestCode. */
    public static void show(Fragment fragment, int requestCode, TIMChatInfo chatInfo) {
        Intent intent = new Intent(fragment.getContext(), TIMSelectJobActivity.class);
        // The chat info goes in as a JSON string under the same key the chat screen uses.
        intent.putExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO, GsonConvert.toJson(chatInfo));
        // Started through the fragment, so the result reaches that fragment's onActivityResult
        // with requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tim_select_job_activity;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_activity_title)).setText("选择职位");
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        mTvEmpty = findViewById(R.id.tv_select_job_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_select_job);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tim_select_job_item, parent, false);
                // An empty anonymous subclass is enough, because each bind looks its views up with
                // findViewById.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TIMSendJobMsg job = mJobs.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_job_name)).setText(job.getJobName());
                ((TextView) holder.itemView.findViewById(R.id.tv_job_salary)).setText(job.getSalary());
                StringBuilder desc = new StringBuilder();
                // Builds the description from place, experience and education, skipping null or
                // empty parts. For example, place "A", empty experience and education "B" give "A
                // | B".
                for (String part : new String[]{job.getWorkPlace(), job.getWorkExpr(), job.getEdu()}) {
                    if (part == null || part.isEmpty()) continue;
                    if (desc.length() > 0) desc.append(" | ");
                    desc.append(part);
                }
                ((TextView) holder.itemView.findViewById(R.id.tv_job_desc)).setText(desc);
                holder.itemView.setOnClickListener(v -> {
                    Intent data = new Intent();
                    // The job object itself is the extra, stored through whichever Parcelable or
                    // Serializable putExtra overload it matches.
                    data.putExtra(TIMConfig.ARGUMENT_CLASS_IMCHAT_SENDJOB, job);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                });
            }

            @Override
            public int getItemCount() {
                return mJobs.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Each emission replaces the whole list, and the empty text is shown only when the new
        // list has no jobs.
        mViewModel.getSendJobsLiveData().observe(this, jobs -> {
            mJobs.clear();
            mJobs.addAll(jobs);
            mAdapter.notifyDataSetChanged();
            mTvEmpty.setVisibility(mJobs.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the load whose result arrives through getSendJobsLiveData and the observer above.
        mViewModel.getSendJobs();
    }
}
