/*
 * Supplies EasyPhotos with Glide-backed image loading through one shared instance; each method is
 * a single Glide request bound to the given context.
 */
package cn.zennovik.activity.ui.im.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/** The image loader EasyPhotos uses in the chat's picture picker (Glide). */
public class IMGlideEngine implements ImageEngine {
    private static IMGlideEngine sInstance;

    private IMGlideEngine() {
    }

    /**
     * synchronized stops two threads from each creating an instance on the first call.
     */
    public static synchronized IMGlideEngine getInstance() {
        if (sInstance == null) {
            sInstance = new IMGlideEngine();
        }
        return sInstance;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, Uri gifUri, ImageView imageView) {
        // asBitmap makes Glide decode the GIF as a still image instead of animating it.
        Glide.with(context).asBitmap().load(gifUri).into(imageView);
    }

    @Override
    public void loadGif(Context context, Uri gifUri, ImageView imageView) {
        Glide.with(context).asGif().load(gifUri).into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws Exception {
        // submit(width, height).get() blocks until the bitmap is decoded, so this must be called
        // off the main thread; a failed load surfaces as the thrown exception.
        return Glide.with(context).asBitmap().load(uri).submit(width, height).get();
    }
}
