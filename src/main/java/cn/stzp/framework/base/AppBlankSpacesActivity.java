/*
 * Edits one AppBlankSpaces value and returns it to the caller through startActivityForResult. The
 * show methods put the object in the intent as a Serializable extra; BaseActivity's onCreate hands
 * the extras to initArguments, which sets up the title, save action, input type, length filter,
 * hint and initial text. save trims the text, checks the required flag and answers RESULT_OK with
 * the value under ARGUMENT_RESULT_VALUE. The back arrow only calls onBackPressed, so the caller
 * then gets no value.
 */
package cn.stzp.framework.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.stzp.framework.R;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;

/** One-line editor for an {@link AppBlankSpaces}. */
public class AppBlankSpacesActivity extends BaseActivity {

    public static final String ARGUMENT_CLASS_BLANK_SPACES = "blank_spaces";
    /**
     * Key under which the caller's onActivityResult finds the trimmed String.
     */
    public static final String ARGUMENT_RESULT_VALUE = "blank_spaces_value";

    private AppBlankSpaces mBlankSpaces;
    private EditText mEditText;

    /**
     * The result arrives in the activity's onActivityResult with the same requestCode.
     */
    public static void show(Activity activity, int requestCode, AppBlankSpaces blankSpaces) {
        Intent intent = new Intent(activity, AppBlankSpacesActivity.class);
        intent.putExtra(ARGUMENT_CLASS_BLANK_SPACES, blankSpaces);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * This variant starts from the fragment, so the result goes to the fragment's own
     * onActivityResult.
     */
    public static void show(Fragment fragment, int requestCode, AppBlankSpaces blankSpaces) {
        Intent intent = new Intent(fragment.getContext(), AppBlankSpacesActivity.class);
        intent.putExtra(ARGUMENT_CLASS_BLANK_SPACES, blankSpaces);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_blank_spaces_activity;
    }

    @Override
    protected void initArguments(@NonNull Bundle bundle) {
        super.initArguments(bundle);
        // A missing extra falls back to an empty AppBlankSpaces, so the getters below never run on
        // null; the title is then blank and the field is optional.
        mBlankSpaces = (AppBlankSpaces) bundle.getSerializable(ARGUMENT_CLASS_BLANK_SPACES);
        if (mBlankSpaces == null) {
            mBlankSpaces = new AppBlankSpaces();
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
        mEditText = findViewById(R.id.et_blank_spaces_value);
        // Applies the chosen InputType, plain text unless the caller set another, before any text
        // is put in.
        mEditText.setInputType(mBlankSpaces.getBlankSpacesType());
        if (mBlankSpaces.getLength() > 0) {
            // Replaces any filters set in the layout. setText also passes through filters, so a
            // preset value longer than the limit is cut: with a limit of 11 and a 15-character
            // value, only the first 11 characters show.
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mBlankSpaces.getLength())});
        }
        // An empty hint becomes a prompt followed by the name; with a null name the prompt stands
        // alone.
        mEditText.setHint(AppTextHelper.isEmpty(mBlankSpaces.getBlankSpaceHint()) ? "请输入" + name : mBlankSpaces.getBlankSpaceHint());
        String value = mBlankSpaces.getBlankSpacesValue() == null ? "" : mBlankSpaces.getBlankSpacesValue();
        mEditText.setText(value);
        // Puts the cursor after the existing text, so typing continues at the end.
        mEditText.setSelection(mEditText.getText().length());
        final View clear = findViewById(R.id.iv_blank_spaces_clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the field; nothing is saved until save runs.
                mEditText.setText("");
            }
        });
    }

    /** Answers the typed value (checked against "required"). */
    void save() {
        // Trimming happens before the required check, so "  abc " is returned as "abc" and "   "
        // counts as empty.
        String value = mEditText.getText().toString().trim();
        if (mBlankSpaces.isBlankSpacesRequire() && value.isEmpty()) {
            // The toast uses the field's name, or a generic word when the name is null; the screen
            // stays open so the user can correct the input.
            AppToastHelper.error("请输入" + (mBlankSpaces.getBlankSpacesName() == null ? "内容" : mBlankSpaces.getBlankSpacesName()));
            return;
        }
        Intent data = new Intent();
        data.putExtra(ARGUMENT_RESULT_VALUE, value);
        // The result is set before finish so the caller's onActivityResult receives RESULT_OK with
        // the value.
        setResult(RESULT_OK, data);
        finish();
    }
}
