package cn.stzp.framework.widget.tip.dialog;

import android.content.Context;

/**
 * The app's confirm dialog: title, content and (by default two) buttons, e.g.
 * <pre>
 * AppBaseConfirmDialog d = new AppBaseConfirmDialog(ctx).title("请确认").content("是否退出登录")
 *         .showAnim(new Swing()).btnText("取消", "确定");
 * d.setOnBtnClickL(cancelListener, okListener);
 * d.show();
 * </pre>
 * See {@link BaseAlertDialog} for how buttons, labels and listeners pair up.
 */
public class AppBaseConfirmDialog extends BaseAlertDialog<AppBaseConfirmDialog> {

    public AppBaseConfirmDialog(Context context) {
        super(context);
    }
}
