package cn.stzp.framework.base.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores repeated taps: a click within {@link #MIN_CLICK_INTERVAL} ms of
 * the last accepted one is dropped; accepted clicks go to {@link #onFastClick(View)}.
 */
public abstract class AppOnQuickClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_INTERVAL = 500;

    private long mLastClickTime = -MIN_CLICK_INTERVAL;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = now;
        onFastClick(v);
    }

    public abstract void onFastClick(View v);
}
