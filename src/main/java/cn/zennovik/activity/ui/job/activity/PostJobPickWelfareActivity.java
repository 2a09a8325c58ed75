/*
 * Shows one checkbox for each welfare option from GetKeyValueUtil.getFuLiList(), ticks the options
 * whose ids appear in the comma-separated ids passed in, and on save returns the ticked ids and
 * names as two comma-separated strings. mCheckBoxes and mWelfares are filled in the same order, so
 * index i of one matches index i of the other, and save() depends on that pairing. The back arrow
 * finishes without calling setResult, so the caller gets RESULT_CANCELED and no data.
 */
package cn.zennovik.activity.ui.job.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.stzp.framework.base.BaseActivity;
import cn.stzp.framework.base.DataInfo;
import cn.zennovik.activity.R;
import cn.zennovik.activity.util.GetKeyValueUtil;

/** Picks the welfare of a job (any number of the welfare options, the current ones pre-ticked). */
public class PostJobPickWelfareActivity extends BaseActivity {

    public static final String ARGUMENT_STRING_WELFARE_IDS = "welfare_ids";
    /**
     * Result extra with the ticked ids, comma-joined.
     */
    public static final String ARGUMENT_RESULT_CODE = "welfare_list_result_code";
    /**
     * Result extra with the ticked names, comma-joined in the same order as the ids.
     */
    public static final String ARGUMENT_RESULT_VALUE = "welfare_list_result_value";

    /**
     * One box for each entry of mWelfares, added in the same order.
     */
    private final List<CheckBox> mCheckBoxes = new ArrayList<>();
    private final List<DataInfo> mWelfares = GetKeyValueUtil.getFuLiList();

    public static void show(Fragment fragment, String welfareIds, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PostJobPickWelfareActivity.class);
        intent.putExtra(ARGUMENT_STRING_WELFARE_IDS, welfareIds);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.post_job_pick_welfare_activity;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_activity_title)).setText("职位福利");
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());
        TextView save = findViewById(R.id.tv_right_title);
        save.setText("保存");
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(v -> save());
    }

    @Override
    protected void initArguments(@NonNull Bundle bundle) {
        // The incoming string is a comma-separated list of welfare ids.
        String ids = bundle.getString(ARGUMENT_STRING_WELFARE_IDS, "");
        // split keeps the ids as exact strings: "2,5" gives ["2", "5"], and contains then matches
        // ids by equality, so "2, 5" would not tick the option whose id is "5".
        List<String> current = Arrays.asList((ids == null ? "" : ids).split(","));
        LinearLayout container = findViewById(R.id.ll_welfare_list);
        for (DataInfo welfare : mWelfares) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(welfare.getName());
            // Only the id decides the pre-tick; the name is just the label.
            checkBox.setChecked(current.contains(welfare.getId()));
            container.addView(checkBox, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mCheckBoxes.add(checkBox);
        }
    }

    /**
     * Builds both strings in one pass in list order; with the options whose ids are 2 and 5
     * ticked, ids is "2,5" and names holds their two names in the same order. If nothing is
     * ticked, both strings are empty and the result is still RESULT_OK.
     */
    private void save() {
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < mCheckBoxes.size(); i++) {
            if (mCheckBoxes.get(i).isChecked()) {
                // A comma is added only before the second and later entries, so neither string
                // starts or ends with one; the ids length serves both builders because they always
                // grow together.
                if (ids.length() > 0) {
                    ids.append(',');
                    names.append(',');
                }
                ids.append(mWelfares.get(i).getId());
                names.append(mWelfares.get(i).getName());
            }
        }
        Intent data = new Intent();
        data.putExtra(ARGUMENT_RESULT_CODE, ids.toString());
        data.putExtra(ARGUMENT_RESULT_VALUE, names.toString());
        setResult(RESULT_OK, data);
        finish();
    }
}
