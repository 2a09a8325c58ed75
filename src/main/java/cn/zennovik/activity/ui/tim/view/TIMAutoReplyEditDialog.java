/*
 * XPopup centre dialog whose text can be set before or after its views exist: setEditContent
 * stores it and, once onCreate has found the EditText, also writes it in. The send button hands
 * the trimmed text to the listener only after closing the popup.
 */
package cn.zennovik.activity.ui.tim.view;

import android.content.Context;
import android.widget.EditText;

import cn.zennovik.activity.R;
import cn.stzp.framework.utils.AppToastHelper;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Edits the supplement (second-send) text before sending it: an input prefilled with the current
 * text (at most 150 characters), 取消 / 发送. 发送 with an empty text only shows a toast.
 */
public class TIMAutoReplyEditDialog extends CenterPopupView {

    public interface OnSendClickListener {
        void onClick(String response);
    }

    private String mEditContent;
    private OnSendClickListener mOnSendClickListener;
    private EditText mEditText;

    public TIMAutoReplyEditDialog(Context context) {
        super(context);
    }

    public void setEditContent(String editContent) {
        this.mEditContent = editContent;
        // Before onCreate mEditText is still null, so the stored value is what onCreate fills in.
        if (mEditText != null) mEditText.setText(editContent);
    }

    public void setOnSendClickListener(OnSendClickListener onSendClickListener) {
        this.mOnSendClickListener = onSendClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.tim_auto_reply_edit_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mEditText = findViewById(R.id.et_auto_reply_content);
        if (mEditContent != null) {
            mEditText.setText(mEditContent);
            // The cursor goes to the end of the prefilled text.
            mEditText.setSelection(mEditText.getText().length());
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            // Trimmed first, so input of only spaces counts as empty and surrounding spaces are
            // never sent.
            String text = mEditText.getText().toString().trim();
            if (text.isEmpty()) {
                AppToastHelper.error("请输入内容");
                return;
            }
            dismiss();
            if (mOnSendClickListener != null) mOnSendClickListener.onClick(text);
        });
    }
}
