/*
 * Builds a form row in code as a horizontal LinearLayout: an optional required-mark, a label, a
 * single-line value that takes the remaining width and a trailing arrow. XML attributes fill the
 * label, value and hint and switch the mark and arrow on or off; afterwards callers read the label
 * and value or set the value through the accessors.
 */
package cn.stzp.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.stzp.framework.R;

/** A form row. */
public class AppBlankSpacesView extends LinearLayout {
    private final TextView mTvRequire;
    private final TextView mTvName;
    private final TextView mTvValue;
    private final ImageView mIvArrow;

    public AppBlankSpacesView(Context context) {
        this(context, null);
    }

    public AppBlankSpacesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so a row made in code gets the same children, with the default
     * hint, mark hidden and arrow shown.
     */
    public AppBlankSpacesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        // Sizes below are dp converted by truncation, so 50 dp at density 2.75 is 137.5, giving
        // 137 px.
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (50 * density));
        // Default 15 dp side padding applies only when the XML gave neither side any padding; one
        // padded side keeps the given values.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding((int) (15 * density), 0, (int) (15 * density), 0);
        }

        mTvRequire = new TextView(context);
        mTvRequire.setText("*");
        mTvRequire.setTextColor(Color.parseColor("#FFF5413D"));
        mTvRequire.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mTvRequire, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTvName = new TextView(context);
        mTvName.setTextColor(ContextCompat.getColor(context, R.color.fw_color_text_main));
        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mTvName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTvValue = new TextView(context);
        mTvValue.setTextColor(ContextCompat.getColor(context, R.color.fw_color_text_main));
        mTvValue.setHintTextColor(ContextCompat.getColor(context, R.color.fw_color_text_hint));
        mTvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvValue.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mTvValue.setSingleLine(true);
        mTvValue.setEllipsize(TextUtils.TruncateAt.END);
        // Width 0 with weight 1 gives the value all leftover width, so long text ellipsizes at the
        // end instead of pushing the arrow out.
        LayoutParams valueLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        valueLp.leftMargin = (int) (12 * density);
        addView(mTvValue, valueLp);

        mIvArrow = new ImageView(context);
        mIvArrow.setImageResource(R.drawable.fw_ic_arrow_right);
        LayoutParams arrowLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowLp.leftMargin = (int) (8 * density);
        addView(mIvArrow, arrowLp);

        boolean require = false;
        boolean showArrow = true;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppBlankSpacesView);
            mTvName.setText(a.getString(R.styleable.AppBlankSpacesView_blankSpacesName));
            mTvValue.setText(a.getString(R.styleable.AppBlankSpacesView_blankSpacesValue));
            String hint = a.getString(R.styleable.AppBlankSpacesView_blankSpacesHint);
            // The built-in hint is used only when the attribute is absent.
            mTvValue.setHint(hint != null ? hint : "请选择");
            require = a.getBoolean(R.styleable.AppBlankSpacesView_blankSpacesRequire, false);
            showArrow = a.getBoolean(R.styleable.AppBlankSpacesView_blankSpacesShowArrow, true);
            // Recycled right after reading; the TypedArray must not be used after this.
            a.recycle();
        } else {
            mTvValue.setHint("请选择");
        }
        // GONE, not INVISIBLE, so a hidden mark or arrow takes no space and the label or value
        // shifts over.
        mTvRequire.setVisibility(require ? VISIBLE : GONE);
        mIvArrow.setVisibility(showArrow ? VISIBLE : GONE);
    }

    /** The value text view (right side). */
    public TextView getTvBlankSpacesValue() {
        // Returned directly, so callers can style it or attach listeners; changes show in the row
        // at once.
        return mTvValue;
    }

    /** The value text ("" when empty). */
    public String getTvBlankSpacesValueString() {
        return mTvValue.getText().toString();
    }

    /** The label text. */
    public String getTvBlankSpacesNameString() {
        return mTvName.getText().toString();
    }

    /** Sets the value text (null clears it, showing the hint). */
    public void setBlankSpacesValue(String value) {
        mTvValue.setText(value);
    }
}
