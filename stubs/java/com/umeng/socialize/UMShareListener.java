/*
 * Stand-in for com.umeng.socialize.UMShareListener of the Umeng share SDK, which cannot be had here.
 * Told how a ShareAction went (on the main thread).
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable throwable);

    void onCancel(SHARE_MEDIA platform);
}
