/*
 * XPopup centre popup whose buttons are wired in onCreate, after the layout is inflated; the
 * listener is read when 确定 is tapped, so it may be set before or after the popup shows.
 */
package cn.zennovik.activity.ui.tim.view;

import android.app.Activity;

import cn.zennovik.activity.R;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Asks whether to exchange WeChat numbers with the other side (取消 / 确定). 确定 closes the popup
 * and calls the OnConfirmListener.
 */
public class TIMWeiChatConfirmDialog extends CenterPopupView {

    public interface OnConfirmListener {
        void confirm();
    }

    /**
     * Left null, 确定 only closes the popup.
     */
    private OnConfirmListener mOnConfirmListener;

    public TIMWeiChatConfirmDialog(Activity activity) {
        super(activity);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.tim_weichat_confirm_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Closed first, so the listener runs with the popup already dismissing.
            dismiss();
            if (mOnConfirmListener != null) mOnConfirmListener.confirm();
        });
    }
}
