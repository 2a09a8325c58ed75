/*
 * Builds an alert dialog from fw_alert_dialog. onCreateView looks up the title, content, three
 * buttons and two dividers. setUiBeforShow copies the values set through the chained setters onto
 * those views, so it needs onCreateView to have run first. The self-bound type parameter lets
 * subclasses chain setters without casts. Only title and content refresh a dialog already on
 * screen; the other setters take effect at the next setUiBeforShow. Button i takes label i and
 * listener i.
 */
package cn.stzp.framework.widget.tip.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.stzp.framework.R;
import cn.stzp.framework.widget.tip.OnBtnClickL;

/** A message dialog with an optional title, a content text and one to three buttons in a row. */
@SuppressWarnings("unchecked")
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {
    private static final int MAX_BTN = 3;

    protected LinearLayout mLlContainer;
    protected TextView mTvTitle;
    protected TextView mTvContent;
    /**
     * Buttons by index 0 to 2; divider slot 0 stays null because only dividers 1 and 2 are looked
     * up.
     */
    protected final TextView[] mTvBtns = new TextView[MAX_BTN];
    private final View[] mBtnDividers = new View[MAX_BTN];

    protected String mTitle;
    protected CharSequence mContent;
    protected int mContentGravity = Gravity.CENTER_VERTICAL | Gravity.START;
    /**
     * Requested button count; the label count can raise it when the shown count is computed.
     */
    protected int mBtnNum = 2;
    protected String[] mBtnTexts = new String[0];
    protected OnBtnClickL[] mOnBtnClickLs = new OnBtnClickL[0];

    public BaseAlertDialog(Context context) {
        super(context);
    }

    public T title(String title) {
        mTitle = title;
        // Applies the new title immediately only if the view exists and the dialog is showing;
        // otherwise setUiBeforShow picks it up later.
        if (mTvTitle != null && isShowing()) {
            setUiBeforShow();
        }
        return (T) this;
    }

    public T content(String content) {
        mContent = content;
        if (mTvContent != null && isShowing()) {
            setUiBeforShow();
        }
        return (T) this;
    }

    /** Gravity of the content text, e.g. {@link Gravity#CENTER}. */
    public T contentGravity(int gravity) {
        mContentGravity = gravity;
        return (T) this;
    }

    /** Number of buttons (1 to 3). */
    public T btnNum(int btnNum) {
        // Clamped to 1..3; e.g. 0 becomes 1 and 5 becomes 3.
        mBtnNum = Math.max(1, Math.min(MAX_BTN, btnNum));
        return (T) this;
    }

    /** Button labels, left to right (1 to 3). */
    public T btnText(String... btnTexts) {
        // Null becomes an empty array, so the length checks in setUiBeforShow stay valid.
        mBtnTexts = btnTexts == null ? new String[0] : btnTexts;
        return (T) this;
    }

    /** Button listeners, left to right, matching the labels. */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        // Listeners are looked up at click time, so setting them after the dialog is shown still
        // takes effect.
        mOnBtnClickLs = onBtnClickLs == null ? new OnBtnClickL[0] : onBtnClickLs;
    }

    /** Number of buttons actually shown. */
    protected int getShownBtnNum() {
        // The shown count is the larger of btnNum and the label count, clamped to 1..3; e.g.
        // btnNum 1 with two labels shows 2, and four labels show 3.
        return Math.max(1, Math.min(MAX_BTN, Math.max(mBtnNum, mBtnTexts.length)));
    }

    @Override
    public View onCreateView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.fw_alert_dialog, null, false);
        mLlContainer = root.findViewById(R.id.fw_alert_container);
        mTvTitle = root.findViewById(R.id.fw_alert_title);
        mTvContent = root.findViewById(R.id.fw_alert_content);
        mTvBtns[0] = root.findViewById(R.id.fw_alert_btn_0);
        mTvBtns[1] = root.findViewById(R.id.fw_alert_btn_1);
        mTvBtns[2] = root.findViewById(R.id.fw_alert_btn_2);
        mBtnDividers[1] = root.findViewById(R.id.fw_alert_btn_divider_1);
        mBtnDividers[2] = root.findViewById(R.id.fw_alert_btn_divider_2);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        // An empty or null title hides the title view.
        mTvTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        mTvTitle.setText(mTitle);
        mTvContent.setText(mContent);
        mTvContent.setGravity(mContentGravity);

        int shown = getShownBtnNum();
        for (int i = 0; i < MAX_BTN; i++) {
            TextView btn = mTvBtns[i];
            // Buttons at or beyond the shown count are hidden together with their divider slot.
            boolean visible = i < shown;
            btn.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (mBtnDividers[i] != null) {
                mBtnDividers[i].setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            if (!visible) {
                continue;
            }
            // A missing or null label falls back to a default chosen by index and shown count.
            btn.setText(i < mBtnTexts.length && mBtnTexts[i] != null ? mBtnTexts[i] : defaultText(i, shown));
            // The last button is the affirmative one.
            btn.setTextColor(ContextCompat.getColor(mContext,
                    i == shown - 1 ? R.color.fw_color_primary : R.color.fw_color_text_second));
            final int index = i;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener for this index the click just dismisses; a listener that
                    // wants the dialog closed must dismiss it itself.
                    OnBtnClickL l = index < mOnBtnClickLs.length ? mOnBtnClickLs[index] : null;
                    if (l != null) {
                        l.onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * With one button, index 0 gets the same label that index 1 gets with two or three buttons;
     * otherwise indices 0, 1 and 2 each map to their own fixed label.
     */
    private static String defaultText(int index, int shown) {
        if (shown == 1) {
            return "确定";
        }
        if (index == 0) {
            return "取消";
        }
        return index == 1 ? "确定" : "继续";
    }
}
