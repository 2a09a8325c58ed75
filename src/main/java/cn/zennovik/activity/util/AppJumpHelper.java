package cn.zennovik.activity.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import cn.zennovik.activity.ui.im.activity.IMJumpHelper;
import cn.zennovik.activity.ui.im.bean.MessageExt;

/** Follows an app link (ads, banners): "notification://..." opens a native screen, anything else a web page. */
public class AppJumpHelper {

    public static void jumpToActivity(Context context, String url) {
        if (url == null || url.isEmpty()) return;
        MessageExt ext = new MessageExt();
        ext.url = url;
        IMJumpHelper.jumpToActivity(context, ext);
    }

    /** Opens the system's notification settings of this app. */
    public static void jumpSystemNotification(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
