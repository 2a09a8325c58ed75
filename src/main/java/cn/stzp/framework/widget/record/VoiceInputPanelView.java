/*
 * Builds a vertical panel with a hint line above a round hold-to-talk button, and turns touches on
 * that button into recording callbacks. A press starts recording. Moving the finger more than 50dp
 * above the button's top edge switches the hint and reports entering or leaving the cancel zone.
 * Lifting the finger ends or cancels the recording, and an interrupted gesture always cancels.
 * mRecording and mWillCancel carry the gesture state between touch events, and finishGesture is
 * the shared exit: it resets the look and reports end or cancel, but only while a recording is
 * running.
 */
package cn.stzp.framework.widget.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.stzp.framework.R;

/** Hold-to-talk panel. */
public class VoiceInputPanelView extends LinearLayout {
    private static final String HINT_IDLE = "按住说话";
    private static final String HINT_RECORDING = "松开发送，上滑取消";
    private static final String HINT_CANCEL = "松开手指，取消发送";

    private final TextView mTvHint;
    private final TextView mBtnRecord;
    /**
     * Upward drag distance in pixels beyond the button's top edge that arms cancelling; 50dp, e.g.
     * 150px at density 3.
     */
    private final float mCancelDistance;
    private VoiceInputListener mListener;
    /**
     * True from the press until finishGesture runs; MOVE events outside this window are ignored.
     */
    private boolean mRecording;
    /**
     * Whether the finger is currently in the cancel zone; kept so the listener hears only about
     * changes.
     */
    private boolean mWillCancel;

    public VoiceInputPanelView(Context context) {
        this(context, null);
    }

    public VoiceInputPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public VoiceInputPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        mCancelDistance = 50 * density;

        mTvHint = new TextView(context);
        mTvHint.setText(HINT_IDLE);
        mTvHint.setGravity(Gravity.CENTER);
        mTvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvHint.setTextColor(ContextCompat.getColor(context, R.color.fw_color_text_second));
        addView(mTvHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mBtnRecord = new TextView(context);
        mBtnRecord.setText("按住");
        mBtnRecord.setGravity(Gravity.CENTER);
        mBtnRecord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mBtnRecord.setTextColor(ContextCompat.getColor(context, R.color.fw_color_white));
        // Gives the button its idle, fully opaque background before it is first shown.
        updateButton(false);
        // The button is a 96dp square, so the oval background is a circle; e.g. 288px at density
        // 3.
        int size = (int) (96 * density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.topMargin = (int) (12 * density);
        addView(mBtnRecord, lp);

        mBtnRecord.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mRecording = true;
                        mWillCancel = false;
                        mTvHint.setText(HINT_RECORDING);
                        updateButton(true);
                        if (mListener != null) {
                            mListener.start();
                        }
                        // Returning true on the press claims the gesture, so MOVE, UP and CANCEL
                        // reach this listener.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        if (!mRecording) {
                            return true;
                        }
                        // getY is relative to the button and goes negative above its top; at
                        // density 3 a y of -160 is in the zone and -100 is not.
                        boolean cancelZone = event.getY() < -mCancelDistance;
                        // Only crossing the boundary updates the hint and calls the listener, so
                        // willCancelRecord and continueRecord alternate rather than repeat on
                        // every move.
                        if (cancelZone != mWillCancel) {
                            mWillCancel = cancelZone;
                            mTvHint.setText(cancelZone ? HINT_CANCEL : HINT_RECORDING);
                            if (mListener != null) {
                                if (cancelZone) {
                                    mListener.willCancelRecord();
                                } else {
                                    mListener.continueRecord();
                                }
                            }
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Release inside the cancel zone reports cancel; anywhere else reports
                        // end.
                        finishGesture(mWillCancel);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        // An interrupted gesture, e.g. the parent taking the touch, always drops
                        // the recording.
                        finishGesture(true);
                        return true;
                    default:
                        return true;
                }
            }
        });
    }

    public void setVoiceInputListener(VoiceInputListener listener) {
        mListener = listener;
    }

    /** Ends a recording in progress (as {@code end}) and shows the idle look. */
    public void resetUI() {
        if (mRecording) {
            // During a recording this reports end, not cancel, so the caller treats the recording
            // as finished normally.
            finishGesture(false);
        } else {
            idle();
        }
    }

    private void finishGesture(boolean cancel) {
        // This guard makes repeated finishes harmless: a release after resetUI, or a second
        // CANCEL, reports nothing.
        if (!mRecording) {
            return;
        }
        // Clearing the flag before the callback means a listener that calls resetUI from end or
        // cancel only resets the look.
        mRecording = false;
        idle();
        if (mListener != null) {
            if (cancel) {
                mListener.cancel();
            } else {
                mListener.end();
            }
        }
    }

    private void idle() {
        mWillCancel = false;
        mTvHint.setText(HINT_IDLE);
        updateButton(false);
    }

    private void updateButton(boolean pressed) {
        // A fresh drawable is built on each call; the pressed state shows only through alpha (160
        // of 255), so the button dims while held.
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(ContextCompat.getColor(getContext(), R.color.fw_color_primary));
        bg.setAlpha(pressed ? 160 : 255);
        mBtnRecord.setBackground(bg);
    }

    public interface VoiceInputListener {
        /** Button pressed: start recording. */
        void start();

        /** Released normally: finish and send. */
        void end();

        /** Released in the cancel zone (or the gesture was interrupted): drop the recording. */
        void cancel();

        /** Finger moved into the cancel zone. */
        void willCancelRecord();

        /** Finger moved back out of the cancel zone. */
        void continueRecord();
    }
}
