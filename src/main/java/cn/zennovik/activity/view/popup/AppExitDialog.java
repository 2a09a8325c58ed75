package cn.zennovik.activity.view.popup;

import android.app.Activity;

import cn.stzp.framework.widget.tip.dialog.BaseAlertDialog;

/**
 * Asks before leaving the app: the first button ("离开") leaves, the second ("取消") stays. What
 * each does is given with {@code setOnBtnClickL(leave, stay)}.
 */
public class AppExitDialog extends BaseAlertDialog<AppExitDialog> {

    public AppExitDialog(Activity activity) {
        super(activity);
        title("提示");
        content("确定要离开招聘企业版吗？");
        btnText("离开", "取消");
    }
}
