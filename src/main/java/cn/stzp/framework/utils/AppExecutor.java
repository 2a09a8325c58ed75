/*
 * Gives the app one shared pair of executors: a cached pool of daemon worker threads for
 * background work and a main-thread Handler for UI work, both created once by the lazily built
 * singleton.
 */
package cn.stzp.framework.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads of the app: {@link #runWorker(Runnable)} runs work on a background pool,
 * {@link #runUI(Runnable)} runs on the main thread (at once when already there, else posted).
 */
public class AppExecutor {

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile AppExecutor sInstance;

    private final ExecutorService mWorker;
    private final Handler mMainHandler;

    private AppExecutor() {
        // Shared by every thread the factory makes, giving names app-worker-1, app-worker-2 and so
        // on.
        final AtomicInteger count = new AtomicInteger();
        mWorker = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "app-worker-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static AppExecutor getInstance() {
        if (sInstance == null) {
            synchronized (AppExecutor.class) {
                if (sInstance == null) {
                    sInstance = new AppExecutor();
                }
            }
        }
        return sInstance;
    }

    public void runWorker(Runnable runnable) {
        mWorker.execute(runnable);
    }

    public void runUI(Runnable runnable) {
        // On the main thread the runnable runs synchronously before runUI returns; from any other
        // thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }
}
