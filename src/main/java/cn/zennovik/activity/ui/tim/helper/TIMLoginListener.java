package cn.zennovik.activity.ui.tim.helper;

import cn.zennovik.activity.ui.tim.TIMApi;
import cn.zennovik.activity.ui.tim.service.TIMServiceHelper;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.stzp.framework.utils.AppToastHelper;

import com.tencent.qcloud.tuicore.TUILoginListener;

/**
 * Session ends of the IM service. Kicked off (signed in on another device): the IM notifications
 * are cleared and the user is told. Signature expired: a new signature is fetched and the IM login
 * repeated (TIMApi.LoginExpired), as long as the app account is still signed in.
 */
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
