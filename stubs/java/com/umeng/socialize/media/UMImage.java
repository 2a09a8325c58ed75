/*
 * Stand-in for com.umeng.socialize.media.UMImage of the Umeng share SDK, which cannot be had here.
 * An image to share (a bitmap) with an optional thumbnail.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public enum CompressStyle {
        SCALE, QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private final Bitmap mBitmap;
    private UMImage mThumb;

    public UMImage(Context context, Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap asBitmap() {
        return mBitmap;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
