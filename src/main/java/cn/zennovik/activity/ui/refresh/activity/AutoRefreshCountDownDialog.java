/*
 * Shows a centered popup with a mm:ss countdown driven by a main-thread Handler. onShow starts
 * ticks one second apart, each tick takes one second off mSeconds and redraws, and onDismiss stops
 * them. setTime may be called before or after the layout exists, because showTime skips drawing
 * until onCreate has found the text view.
 */
package cn.zennovik.activity.ui.refresh.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.Locale;

import cn.zennovik.activity.R;

/**
 * Popup counting down (mm:ss) until the jobs may be refreshed again; closes itself at zero or with
 * "知道了".
 */
public class AutoRefreshCountDownDialog extends CenterPopupView {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mSeconds;
    private TextView mTvTime;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Example: setTime(125) shows "02:05"; 125 ticks later it shows "00:00", and the next
            // tick, a second after that, dismisses the popup.
            if (mSeconds <= 0) {
                dismiss();
                return;
            }
            mSeconds--;
            showTime();
            mHandler.postDelayed(this, 1000);
        }
    };

    public AutoRefreshCountDownDialog(@NonNull Activity activity) {
        super(activity);
    }

    /** Seconds until the next refresh is allowed. */
    public void setTime(int seconds) {
        // Negative input is clamped to 0, which shows "00:00" and dismisses on the first tick.
        mSeconds = Math.max(0, seconds);
        showTime();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.auto_refresh_count_down_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTvTime = findViewById(R.id.tv_auto_refresh_count_down_time);
        findViewById(R.id.tv_auto_refresh_count_down_know).setOnClickListener(v -> dismiss());
        showTime();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Clears a pending tick first, so showing the popup again never runs two countdowns at
        // once.
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, 1000);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        mHandler.removeCallbacks(mTick);
    }

    private void showTime() {
        if (mTvTime != null) {
            mTvTime.setText(String.format(Locale.ROOT, "%02d:%02d", mSeconds / 60, mSeconds % 60));
        }
    }
}
