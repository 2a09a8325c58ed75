/*
 * Handles the two ways the IM login ends: being kicked offline clears IM notifications and shows
 * an error toast; an expired signature calls TIMApi.LoginExpired, but only while the app account
 * is logged in.
 */
package cn.zennovik.activity.ui.tim.helper;

import cn.zennovik.activity.ui.tim.TIMApi;
import cn.zennovik.activity.ui.tim.service.TIMServiceHelper;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.stzp.framework.utils.AppToastHelper;

import com.tencent.qcloud.tuicore.TUILoginListener;

/** Session ends of the IM service. */
public class TIMLoginListener extends TUILoginListener {

    public TIMLoginListener() {
    }

    @Override
    public void onKickedOffline() {
        TIMServiceHelper.getInstance().cancelAllNotification();
        AppToastHelper.error("您的账号已在其他设备登录，消息将不再接收");
    }

    @Override
    public void onUserSigExpired() {
        if (AppAccountHelper.isLogin()) {
            TIMApi.LoginExpired();
        }
    }
}
