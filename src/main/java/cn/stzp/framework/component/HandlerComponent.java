/*
 * Debounces work onto the main thread. Each startDelay replaces any pending message with a new
 * delayed one, so handleMessageListener runs only once the delay passes without another call. The
 * Handler is bound to the main Looper, so that callback runs on the main thread whatever thread
 * called startDelay. When observing a lifecycle, ON_DESTROY drops the pending message and
 * unregisters the component.
 */
package cn.stzp.framework.component;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Debounce on the main thread. */
public class HandlerComponent implements LifecycleEventObserver {

    public interface HandlerMessageListener {
        /** A delayed message was scheduled. */
        default void onStart() {
        }

        /** The delay passed without a newer startDelay. */
        void handleMessageListener(Message msg);
    }

    private static final int MESSAGE_WHAT = 1;

    private HandlerMessageListener mListener;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (mListener != null) {
                mListener.handleMessageListener(msg);
            }
        }
    };

    public HandlerComponent() {
    }

    public void setHandleMessageListener(HandlerMessageListener listener) {
        mListener = listener;
    }

    public void startDelay(long delayMillis) {
        if (mListener != null) {
            // onStart fires on every call, including calls that replace a message still pending.
            mListener.onStart();
        }
        // Removing before posting is what makes this a debounce: with a 500 ms delay, calls at 0
        // ms and 300 ms leave one message, delivered at about 800 ms.
        mHandler.removeMessages(MESSAGE_WHAT);
        mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT, delayMillis);
    }

    /** Drops the pending message, if any. */
    public void stop() {
        mHandler.removeMessages(MESSAGE_WHAT);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            stop();
            source.getLifecycle().removeObserver(this);
        }
    }
}
