/*
 * Multi job picker over the three-column job tree, allowing up to MAX_COUNT checked jobs kept in
 * pick order. Incoming comma-separated uids are filtered and pre-checked, the path to the first
 * kept one is opened, and the summary line lists the checked names. Taps toggle jobs and the clear
 * button empties the set. Confirm returns the uids and names joined with ","; an empty pick is
 * returned as "0" with the "不限" name.
 */
package cn.stzp.framework.select.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.List;

import cn.stzp.framework.R;
import cn.stzp.framework.select.AppDataProvider;
import cn.stzp.framework.select.bean.JobCategory;
import cn.stzp.framework.utils.AppToastHelper;

/** Picks up to {@link #MAX_COUNT} jobs (industry → profession → job; tapping a job checks or unchecks it). */
public class SelectIntentMultiJobActivity extends SelectColumnsActivity {

    public static final String ARGUMENT_SELECT_JOB_TYPE = "select_multi_job_type";
    public static final String ARGUMENT_SELECT_JOB_NAME = "select_multi_job_name";
    /**
     * The cap is enforced both when reading the incoming list and on each tap.
     */
    public static final int MAX_COUNT = 5;

    private TextView mTvSelected;

    public static void show(Fragment fragment, int requestCode, String selectJobTypes) {
        Intent intent = new Intent(fragment.getContext(), SelectIntentMultiJobActivity.class);
        intent.putExtra(ARGUMENT_SELECT_JOB_TYPE, selectJobTypes);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected List<JobCategory> getTree() {
        return AppDataProvider.getInstance().getJobSubSubCategorys();
    }

    @Override
    protected int getColumnCount() {
        return 3;
    }

    @Override
    protected String getPageTitle() {
        return "选择职位类别";
    }

    @Override
    protected void initView() {
        super.initView();
        mTvSelected = findViewById(R.id.tv_select_checked);
        mTvSelected.setVisibility(View.VISIBLE);
        TextView clear = findViewById(R.id.tv_select_clear);
        clear.setVisibility(View.VISIBLE);
        // Clearing does not close the page; a later confirm returns the empty-pick answer.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChecked.clear();
                updateChecked();
            }
        });
        TextView confirm = findViewById(R.id.tv_right_title);
        confirm.setText("确定");
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    @Override
    protected void initArguments(@NonNull Bundle bundle) {
        super.initArguments(bundle);
        String selected = bundle.getString(ARGUMENT_SELECT_JOB_TYPE);
        Integer first = null;
        if (selected != null) {
            // A part is kept only if it parses to a non-zero uid, is a job in the tree and fits
            // under the cap. For example, "3,0,x,9" keeps 3 and 9, and any valid uid past the
            // fifth is dropped.
            for (String part : selected.split(",")) {
                Integer uid = parseUid(part);
                if (uid != null && findLeaf(uid) != null && mChecked.size() < MAX_COUNT) {
                    mChecked.add(uid);
                    if (first == null) {
                        first = uid;
                    }
                }
            }
        }
        if (first != null) {
            openPathTo(first);
        }
        // Called even with nothing checked, so the summary shows the "不限" text.
        updateChecked();
    }

    @Override
    protected void onLeafClick(JobCategory leaf) {
        if (mChecked.contains(leaf.getUid())) {
            mChecked.remove(leaf.getUid());
        } else if (mChecked.size() >= MAX_COUNT) {
            AppToastHelper.show("最多选择" + MAX_COUNT + "个职位类别");
            return;
        } else {
            mChecked.add(leaf.getUid());
        }
        updateChecked();
    }

    private void updateChecked() {
        List<String> names = checkedNames();
        mTvSelected.setText(names.isEmpty() ? "已选：不限" : "已选：" + TextUtils.join("、", names));
        refresh();
    }

    void confirm() {
        Intent data = new Intent();
        if (mChecked.isEmpty()) {
            // "0" is what parseUid maps to null, so feeding this answer back in as the input
            // starts the page with nothing checked.
            data.putExtra(ARGUMENT_SELECT_JOB_TYPE, "0");
            data.putExtra(ARGUMENT_SELECT_JOB_NAME, "不限");
        } else {
            // The Integers join as their decimal text in LinkedHashSet order, matching the order
            // of the names joined below.
            data.putExtra(ARGUMENT_SELECT_JOB_TYPE, TextUtils.join(",", mChecked));
            data.putExtra(ARGUMENT_SELECT_JOB_NAME, TextUtils.join(",", checkedNames()));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /** The uid in the text, or null for empty, "0" or not a number. */
    static Integer parseUid(String text) {
        if (text == null) {
            return null;
        }
        try {
            // The text is trimmed first, so " 42 " gives 42. Blank text or a value beyond int
            // range throws NumberFormatException and yields null.
            int uid = Integer.parseInt(text.trim());
            return uid == 0 ? null : uid;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
