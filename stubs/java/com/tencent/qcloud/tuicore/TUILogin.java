/* Stand-in for com.tencent.qcloud.tuicore.TUILogin of Tencent's TUIKit (TUICore), which cannot be had here. */
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands login, logout and login state to the in-process V2TIMManager, and wraps each
 * TUILoginListener in an SDK listener kept in LISTENERS, so a listener added twice is registered
 * once.
 */
public class TUILogin {
    /** Each login listener is kept by the IM service as an SDK listener (so the service's reset drops it too). */
    private static final Map<TUILoginListener, V2TIMSDKListener> LISTENERS = new ConcurrentHashMap<>();
    private static Context sAppContext;
    private static int sSdkAppId;

    /** Starts the service for sdkAppId and signs userId in with userSig; the callback runs on the main thread. */
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        if (context != null) sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (!V2TIMManager.getInstance().initSDK(sAppContext, sdkAppId)) {
            if (callback != null) callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "invalid sdkAppId " + sdkAppId);
            return;
        }
        sSdkAppId = sdkAppId;
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }

    public static void logout(TUICallback callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }

    public static boolean isUserLogined() {
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    public static String getLoginUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    public static void addLoginListener(TUILoginListener listener) {
        if (listener == null || LISTENERS.containsKey(listener)) return;
        V2TIMSDKListener sdkListener = new V2TIMSDKListener() {
            @Override
            public void onKickedOffline() {
                listener.onKickedOffline();
            }

            @Override
            public void onUserSigExpired() {
                listener.onUserSigExpired();
            }
        };
        LISTENERS.put(listener, sdkListener);
        V2TIMManager.getInstance().addIMSDKListener(sdkListener);
    }
}
