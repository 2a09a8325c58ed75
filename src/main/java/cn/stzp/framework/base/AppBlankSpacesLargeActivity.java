/*
 * Multi-line counterpart of the single-line editor: it edits an AppBlankSpacesLarge and returns
 * the text through startActivityForResult. initArguments, called from BaseActivity's onCreate with
 * the intent extras, sets up the title, save action, a length filter at the cap, the hint and a
 * "length/cap" counter kept current by a text watcher. save returns the trimmed text with
 * RESULT_OK and has no required check, so an empty string is a valid answer.
 */
package cn.stzp.framework.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.stzp.framework.R;
import cn.stzp.framework.base.listener.AppTextWatcher;
import cn.stzp.framework.utils.AppTextHelper;

/** Multi-line editor for an {@link AppBlankSpacesLarge}. */
public class AppBlankSpacesLargeActivity extends BaseActivity {

    public static final String ARGUMENT_CLASS_BLANK_SPACES_LARGE = "blank_spaces_large";
    /**
     * Key under which the caller's onActivityResult finds the trimmed String.
     */
    public static final String ARGUMENT_RESULT_VALUE = "blank_spaces_large_value";

    private AppBlankSpacesLarge mBlankSpaces;
    private EditText mEditText;
    private TextView mTvCount;

    public static void show(Activity activity, int requestCode, AppBlankSpacesLarge blankSpacesLarge) {
        Intent intent = new Intent(activity, AppBlankSpacesLargeActivity.class);
        intent.putExtra(ARGUMENT_CLASS_BLANK_SPACES_LARGE, blankSpacesLarge);
        // The result arrives in the activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void show(Fragment fragment, int requestCode, AppBlankSpacesLarge blankSpacesLarge) {
        Intent intent = new Intent(fragment.getContext(), AppBlankSpacesLargeActivity.class);
        intent.putExtra(ARGUMENT_CLASS_BLANK_SPACES_LARGE, blankSpacesLarge);
        // This variant starts from the fragment, so the result goes to the fragment's own
        // onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_blank_spaces_large_activity;
    }

    @Override
    protected void initArguments(@NonNull Bundle bundle) {
        super.initArguments(bundle);
        // A missing extra falls back to a fresh AppBlankSpacesLarge, which means a blank title and
        // the 500-character default cap.
        mBlankSpaces = (AppBlankSpacesLarge) bundle.getSerializable(ARGUMENT_CLASS_BLANK_SPACES_LARGE);
        if (mBlankSpaces == null) {
            mBlankSpaces = new AppBlankSpacesLarge();
        }
        String name = mBlankSpaces.getBlankSpacesName() == null ? "" : mBlankSpaces.getBlankSpacesName();
        ((TextView) findViewById(R.id.tv_activity_title)).setText(name);
        TextView rightTitle = findViewById(R.id.tv_right_title);
        rightTitle.setText("保存");
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.iv_activity_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A cap of 0 or below becomes DEFAULT_MAX_COUNT: 0 gives 500, while 200 stays 200. The
        // final value feeds both the filter and the counter text.
        final int max = mBlankSpaces.getBlankSpacesValueMaxCount() > 0
                ? mBlankSpaces.getBlankSpacesValueMaxCount() : AppBlankSpacesLarge.DEFAULT_MAX_COUNT;
        mEditText = findViewById(R.id.et_blank_spaces_large_value);
        mTvCount = findViewById(R.id.tv_blank_spaces_large_count);
        // The filter is always set, replacing layout filters; setText also passes through it, so a
        // preset value longer than max is cut to max characters.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        mEditText.setHint(AppTextHelper.isEmpty(mBlankSpaces.getBlankSplacesHint()) ? "请输入" + name : mBlankSpaces.getBlankSplacesHint());
        // The watcher is registered before the initial setText, so the counter also follows the
        // preset value and every later edit.
        mEditText.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The counter reads, for example, "12/500" after twelve characters with the
                // default cap.
                mTvCount.setText(s.length() + "/" + max);
            }
        });
        String value = mBlankSpaces.getBlankSpacesValue() == null ? "" : mBlankSpaces.getBlankSpacesValue();
        mEditText.setText(value);
        // Shows the counter for the initial text right after setText.
        mTvCount.setText(mEditText.getText().length() + "/" + max);
        // Puts the cursor after the existing text so typing continues at the end.
        mEditText.setSelection(mEditText.getText().length());
    }

    void save() {
        Intent data = new Intent();
        // Only trims; unlike the single-line editor there is no required check, so an empty field
        // returns "" with RESULT_OK.
        data.putExtra(ARGUMENT_RESULT_VALUE, mEditText.getText().toString().trim());
        setResult(RESULT_OK, data);
        finish();
    }
}
