/*
 * A confirm dialog built from the dialogbox_tips layout with the app's dialog style. The cancel
 * view always dismisses. The OK view passes a DialogObject holding this dialog to the callback,
 * which decides whether to dismiss, and dismisses by itself only when no callback is set.
 * setContent and setOnCallback return the dialog for chaining.
 */
package com.view.Dialogbox;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.zennovik.activity.R;

/**
 * A confirm dialog: a message with 取消 / 确定. 确定 hands the dialog to the callback (which closes
 * it); 取消 closes it.
 */
public class Dialogbox_tips extends Dialog {
    private final TextView tvContent;
    private OnCallback callback;

    public static Dialogbox_tips newInstance(Context context) {
        return new Dialogbox_tips(context);
    }

    public Dialogbox_tips(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialogbox_tips);
        tvContent = findViewById(R.id.tv_dialogbox_tips_content);
        findViewById(R.id.tv_dialogbox_tips_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_dialogbox_tips_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a callback the dialog stays open until the callback dismisses it through
                // object.dialog, so a failed check can keep it showing.
                if (callback != null) {
                    DialogObject object = new DialogObject();
                    object.dialog = Dialogbox_tips.this;
                    callback.callback(object);
                } else {
                    dismiss();
                }
            }
        });
    }

    public Dialogbox_tips setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public Dialogbox_tips setOnCallback(OnCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface OnCallback {
        void callback(DialogObject dialogObject);
    }

    /**
     * Holds only the dialog; unlike the list dialog, it carries no position.
     */
    public static class DialogObject {
        public Dialog dialog;
    }
}
