/*
 * Sends the push token of this install, with the signed-in IM id, to UrlHelper.XG_PUSH and ignores
 * the reply. The token is a random value made once and kept in private preferences, so every
 * registration from the same install sends the same token.
 */
package cn.zennovik.activity.ui.tim.thirdpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;

import com.zhy.http.okhttp.OkHttpUtils;


/** Push registration, done after each successful IM login. */
public class AppPushHelper {
    private static final String PREFS = "app_push";
    private static final String KEY_TOKEN = "device_token";

    private AppPushHelper() {
    }

    public static void init(Context context) {
        // A signed-in account is needed because the request carries its IM id.
        if (context == null || !AppAccountHelper.isLogin()) {
            return;
        }
        OkHttpUtils.post().url(UrlHelper.XG_PUSH)
                .addParams("token", getDeviceToken(context))
                .addParams("userId", AppAccountHelper.getIMID())
                .addParams("device", "1")
                .build().execute(new AppJsonCallback<AppResponse<Object>>() {
            @Override
            public void onResponse(AppResponse<Object> response, int id) {
                // Nothing to show: a failed registration only means no offline pushes.
            }
        });
    }

    /** This device's push token, made on first use and kept. */
    public static String getDeviceToken(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            // A UUID without its four dashes: 36 characters become 32 hex digits.
            token = UUID.randomUUID().toString().replace("-", "");
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so a later call in this process reads the same token.
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
