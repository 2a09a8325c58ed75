package cn.zennovik.activity.view;

import android.app.Activity;

import cn.zennovik.activity.util.AppJumpHelper;
import cn.stzp.framework.widget.tip.dialog.BaseAlertDialog;

/**
 * Asks to switch on system notifications (取消 / 去开启 → the system notification settings). Its
 * class name is also the record key of "notification tip dismissed" (AppVisitEntity).
 */
public class AppOpenNotificationDialog extends BaseAlertDialog<AppOpenNotificationDialog> {

    public AppOpenNotificationDialog(Activity activity) {
        super(activity);
        title("开启消息通知");
        content("开启通知后，求职者的回复会第一时间提醒你");
        btnText("取消", "去开启");
        setOnBtnClickL(this::dismiss, () -> {
            dismiss();
            AppJumpHelper.jumpSystemNotification(activity);
        });
    }
}
