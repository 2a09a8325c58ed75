// Stand-in for ObjectBox (io.objectbox.android): the served ObjectBox native library has no Arm build.
package io.objectbox.android;

import android.os.Handler;
import android.os.Looper;

import io.objectbox.reactive.RunWithParam;
import io.objectbox.reactive.Scheduler;

/** Calls observers on a looper's thread. */
public class AndroidScheduler extends Handler implements Scheduler {
    private static AndroidScheduler sMainThread;

    /** Observers are called on the main thread. */
    public static synchronized Scheduler mainThread() {
        if (sMainThread == null) {
            sMainThread = new AndroidScheduler(Looper.getMainLooper());
        }
        return sMainThread;
    }

    public AndroidScheduler(Looper looper) {
        super(looper);
    }

    @Override
    public <T> void run(final RunWithParam<T> runnable, final T param) {
        post(new Runnable() {
            @Override
            public void run() {
                runnable.run(param);
            }
        });
    }
}
