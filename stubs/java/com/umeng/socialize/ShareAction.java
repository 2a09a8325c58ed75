/* Stand-in for com.umeng.socialize.ShareAction of the Umeng share SDK, which cannot be had here. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private static volatile boolean sSharesSucceedForTests;

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMImage mImage;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    /** Test-only: true makes later shares (with the client app installed) report a result instead of a cancel. */
    public static void setSharesSucceedForTests(boolean succeed) {
        sSharesSucceedForTests = succeed;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Unlike the Umeng SDK, which hands the image to the platform's client app, this opens no app;
     * it reports on the main looper, with onResult only when the test flag is set, otherwise
     * onCancel or onError.
     */
    public void share() {
        UMShareListener listener = mListener;
        SHARE_MEDIA platform = mPlatform;
        boolean installed = UMShareAPI.isClientInstalled(mActivity, platform);
        boolean succeed = sSharesSucceedForTests;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onStart(platform);
            if (platform == null || mImage == null) {
                listener.onError(platform, new IllegalArgumentException("no platform or media to share"));
            } else if (!installed) {
                listener.onError(platform, new IllegalStateException("the client app of " + platform + " is not installed"));
            } else if (succeed) {
                listener.onResult(platform);
            } else {
                listener.onCancel(platform);
            }
        });
    }
}
