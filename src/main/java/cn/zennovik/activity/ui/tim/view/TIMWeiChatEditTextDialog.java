/*
 * Adds a single-line EditText to BaseAlertDialog's container when the view is created and hides
 * the dialog's content text before it shows. Hint and starting text set before the view exists are
 * kept in fields and applied in setUiBeforShow; set later, they go straight onto the field.
 */
package cn.zennovik.activity.ui.tim.view;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.stzp.framework.widget.tip.dialog.BaseAlertDialog;

/**
 * Dialog to enter a WeChat number: title, an input box (hint / prefilled text from content()) and
 * the buttons of BaseAlertDialog. getContentText() is what was typed.
 */
public class TIMWeiChatEditTextDialog extends BaseAlertDialog<TIMWeiChatEditTextDialog> {
    private EditText mEditText;
    private String mHint;
    private String mInput;

    public TIMWeiChatEditTextDialog(Context context) {
        super(context);
    }

    /** The input box's hint. */
    public TIMWeiChatEditTextDialog hint(String hint) {
        mHint = hint;
        if (mEditText != null) mEditText.setHint(hint);
        return this;
    }

    /** The text the input box starts with. */
    @Override
    public TIMWeiChatEditTextDialog content(String content) {
        mInput = content;
        if (mEditText != null) {
            mEditText.setText(content);
            mEditText.setSelection(mEditText.getText().length());
        }
        return this;
    }

    /** The entered text, trimmed. */
    public String getContentText() {
        // Before the view exists the stored starting text stands in, e.g. content(" ab ") gives
        // "ab", and null gives "".
        return mEditText == null ? (mInput == null ? "" : mInput.trim()) : mEditText.getText().toString().trim();
    }

    @Override
    public View onCreateView() {
        // The base layout, with mLlContainer, must exist before the input can be added to it.
        View root = super.onCreateView();
        mEditText = new EditText(mContext);
        mEditText.setSingleLine(true);
        // Typing stops at 20 characters; the filter also cuts prefilled text set through setText.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLlContainer.addView(mEditText, lp);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        mTvContent.setVisibility(View.GONE);
        mEditText.setHint(mHint);
        // Prefills only an empty box, so text already in it when the dialog shows again is kept.
        if (mInput != null && mEditText.getText().length() == 0) {
            mEditText.setText(mInput);
            mEditText.setSelection(mEditText.getText().length());
        }
    }
}
