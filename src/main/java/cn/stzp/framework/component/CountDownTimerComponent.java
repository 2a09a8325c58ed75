/*
 * Wraps an Android CountDownTimer so a caller can run a countdown with a fixed total and tick
 * interval and hear about it through one listener. start() cancels any running timer first, so
 * only one countdown is live at a time. The listener gets onStart, then the ticks, then onFinish.
 * When registered as a lifecycle observer, the owner's ON_DESTROY cancels the countdown and
 * unregisters the component.
 */
package cn.stzp.framework.component;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Countdown of {@code total} ms ticking every {@code interval} ms. */
public class CountDownTimerComponent implements LifecycleEventObserver {

    public interface CountDownTimerListener {
        void onStart();

        void onTick(long millisUntilFinished);

        void onFinish();
    }

    /**
     * Both values are fixed at construction and every start() reuses them; for example, 60000 and
     * 1000 give a one-minute countdown that ticks about once a second.
     */
    private final long mTotal;
    private final long mInterval;
    private CountDownTimerListener mListener;
    private CountDownTimer mTimer;

    public CountDownTimerComponent(long total, long interval) {
        mTotal = total;
        mInterval = interval;
    }

    public void setCountDownTimerListener(CountDownTimerListener listener) {
        mListener = listener;
    }

    public void start() {
        // Cancelling first means a second start() restarts from the full total instead of leaving
        // two countdowns running.
        cancel();
        if (mListener != null) {
            mListener.onStart();
        }
        mTimer = new CountDownTimer(mTotal, mInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mListener != null) {
                    mListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // Cleared before the listener runs, so a later cancel() does nothing and the
                // listener may call start() again from here.
                mTimer = null;
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        };
        mTimer.start();
    }

    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            cancel();
            source.getLifecycle().removeObserver(this);
        }
    }
}
