package cn.stzp.framework.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

/** Glide's caches. */
public class GlideCacheHelper {

    private static volatile GlideCacheHelper sInstance;

    private GlideCacheHelper() {
    }

    public static GlideCacheHelper getInstance() {
        if (sInstance == null) {
            synchronized (GlideCacheHelper.class) {
                if (sInstance == null) {
                    sInstance = new GlideCacheHelper();
                }
            }
        }
        return sInstance;
    }

    /** Clears the memory cache (on the main thread). */
    public void clearImageMemoryCache(final Context context) {
        final Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Glide.get(app).clearMemory();
                }
            });
        }
    }

    /** Clears the disk cache (off the main thread: started on a worker when called on the main thread). */
    public void clearImageDiskCache(final Context context) {
        final Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AppExecutor.getInstance().runWorker(new Runnable() {
                @Override
                public void run() {
                    Glide.get(app).clearDiskCache();
                }
            });
        } else {
            Glide.get(app).clearDiskCache();
        }
    }

    /** Clears both caches; callable from any thread. */
    public void clearImageAllCache(Context context) {
        clearImageDiskCache(context);
        clearImageMemoryCache(context);
    }
}
