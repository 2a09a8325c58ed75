/*
 * Mirrors an EditText's text into a row of equal-width boxes, one character per box. The
 * constructor fixes the length, caps the input at it and builds the boxes. After each edit, the
 * watcher refills every box and reports to the VerifyFill listener. openInput focuses the field
 * and raises the keyboard later through a posted Runnable, which detaching from the window
 * cancels.
 */
package cn.stzp.framework.widget.verifycode;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.stzp.framework.R;

/** Input for an N-digit verification code (XML {@code verifyCodeLength}, default 6), shown one digit per box. */
public class VerifyCodeEditView extends FrameLayout {
    private static final int DEFAULT_LENGTH = 6;

    /**
     * Sizes both the box array and the input's length cap, so the two always agree.
     */
    private final int mLength;
    private final EditText mEditText;
    private final TextView[] mBoxes;
    private VerifyFill mVerifyFill;
    /**
     * Shared by openInput and onDetachedFromWindow so a pending request can be found and removed;
     * focus is requested first, as the input method shows for the focused view.
     */
    private final Runnable mOpenInput = new Runnable() {
        @Override
        public void run() {
            mEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    };

    public VerifyCodeEditView(Context context) {
        this(context, null);
    }

    public VerifyCodeEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int length = DEFAULT_LENGTH;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeEditView);
            length = a.getInt(R.styleable.VerifyCodeEditView_verifyCodeLength, DEFAULT_LENGTH);
            a.recycle();
        }
        // A verifyCodeLength of 0 or below becomes 1, e.g. -3 gives one box.
        mLength = Math.max(1, length);
        // The inflated layout must hold the fw_verify_code_boxes row and the fw_verify_code_input
        // field looked up next.
        LayoutInflater.from(context).inflate(R.layout.fw_verify_code_edit_view, this, true);
        LinearLayout boxes = findViewById(R.id.fw_verify_code_boxes);
        mEditText = findViewById(R.id.fw_verify_code_input);
        // With this filter the text never exceeds mLength, so the watcher's full check is an exact
        // match.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});

        float density = getResources().getDisplayMetrics().density;
        // 8 dp in pixels, e.g. density 2.0 gives 16 px between boxes.
        int gap = (int) (8 * density);
        mBoxes = new TextView[mLength];
        for (int i = 0; i < mLength; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(ContextCompat.getColor(context, R.color.fw_color_text_main));
            box.setBackgroundResource(R.drawable.fw_shape_code_box);
            // Width 0 with weight 1 gives every box an equal share of the row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            if (i > 0) {
                lp.leftMargin = gap;
            }
            boxes.addView(box, lp);
            mBoxes[i] = box;
        }

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Every box is rewritten, so deleting blanks the boxes past the text; with six
                // boxes and "12", boxes 0 and 1 show 1 and 2, the other four go blank.
                for (int i = 0; i < mLength; i++) {
                    mBoxes[i].setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
                }
                if (mVerifyFill != null) {
                    // Fires on every change, deletions included: "12" reports finish false, six
                    // characters report true.
                    mVerifyFill.onFill(text.length() >= mLength, text);
                }
            }
        });
    }

    public void setVerifyFill(VerifyFill verifyFill) {
        mVerifyFill = verifyFill;
    }

    /** Focuses the input and shows the soft keyboard after {@code delayMillis}. */
    public void openInput(int delayMillis) {
        // Drops any earlier pending request, so repeated calls leave one, timed from the latest
        // call.
        removeCallbacks(mOpenInput);
        if (delayMillis <= 0) {
            post(mOpenInput);
        } else {
            postDelayed(mOpenInput, delayMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps a pending request from running after the view has left the window.
        removeCallbacks(mOpenInput);
        super.onDetachedFromWindow();
    }

    /** Told the typed text after every change; {@code finish} when all digits are in. */
    public interface VerifyFill {
        void onFill(boolean finish, String text);
    }
}
