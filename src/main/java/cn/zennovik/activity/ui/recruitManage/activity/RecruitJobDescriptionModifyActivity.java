/*
 * Lets the user edit a job description as free text and hands the text back to whoever started it
 * for a result. show packs the category name and the current text into the intent, and
 * initArguments reads them back and passes them to bindEditor. bindEditor wires the title bar, the
 * length filter, the live "n/2000" counter and the starting text. save is reached only through the
 * "保存" title button; the back arrow calls onBackPressed, and this class sets no result on that
 * path.
 */
package cn.zennovik.activity.ui.recruitManage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseActivity;
import cn.stzp.framework.base.listener.AppTextWatcher;
import cn.stzp.framework.utils.AppTextHelper;
import cn.zennovik.activity.R;

/**
 * Editor of a job description (职位描述) for a job category, with a live counter. "保存" answers
 * RESULT_OK with the trimmed text under {@link #ARGUMENT_STRING_RESULT}.
 */
public class RecruitJobDescriptionModifyActivity extends BaseActivity {

    public static final String ARGUMENT_STRING_RESULT = "result";
    public static final String ARGUMENT_STRING_CATEGORY = "job_category_cn";
    public static final String ARGUMENT_STRING_DESC = "job_desc";
    /** Longest description accepted. */
    public static final int MAX_COUNT = 2000;

    private EditText mEditText;

    /**
     * The category only shapes the hint; the description becomes the starting text.
     */
    public static void show(Fragment fragment, int requestCode, String jobCategoryCn, String jobDesc) {
        Intent intent = new Intent(fragment.getContext(), RecruitJobDescriptionModifyActivity.class);
        intent.putExtra(ARGUMENT_STRING_CATEGORY, jobCategoryCn);
        intent.putExtra(ARGUMENT_STRING_DESC, jobDesc);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_blank_spaces_large_activity;
    }

    @Override
    protected void initArguments(@NonNull Bundle bundle) {
        bindEditor(bundle.getString(ARGUMENT_STRING_CATEGORY), bundle.getString(ARGUMENT_STRING_DESC));
    }

    /** Sets up title, save button, counter and text. */
    protected void bindEditor(String jobCategoryCn, String jobDesc) {
        ((TextView) findViewById(R.id.tv_activity_title)).setText("职位描述");
        TextView rightTitle = findViewById(R.id.tv_right_title);
        rightTitle.setText("保存");
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setOnClickListener(v -> save());
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> onBackPressed());
        final TextView count = findViewById(R.id.tv_blank_spaces_large_count);
        mEditText = findViewById(R.id.et_blank_spaces_large_value);
        // Set before setText, so an incoming description longer than 2000 characters is cut to
        // 2000, just like typed or pasted text.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        // Example: category "会计" gives the hint "请输入会计的职位描述"; an empty category gives the generic
        // hint.
        mEditText.setHint(AppTextHelper.isEmpty(jobCategoryCn) ? "请输入职位描述" : "请输入" + jobCategoryCn + "的职位描述");
        mEditText.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                count.setText(s.length() + "/" + MAX_COUNT);
            }
        });
        mEditText.setText(jobDesc == null ? "" : jobDesc);
        // Example: a 35-character description shows "35/2000". The counter counts untrimmed
        // characters, while save trims.
        count.setText(mEditText.getText().length() + "/" + MAX_COUNT);
        // Puts the cursor after the last character, so typing continues the existing text.
        mEditText.setSelection(mEditText.getText().length());
    }

    private void save() {
        Intent data = new Intent();
        data.putExtra(ARGUMENT_STRING_RESULT, mEditText.getText().toString().trim());
        setResult(RESULT_OK, data);
        finish();
    }
}
