/*
 * Builds a settings row in code: a title that fills the free width, a grey description and a right
 * arrow, all centered vertically above a minimum height. XML attributes fill in the texts and can
 * hide the arrow.
 */
package cn.stzp.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.stzp.framework.R;

/**
 * A settings row: label on the left, optional grey description and an arrow on the right.
 * XML: {@code settingTitle}, {@code settingDesc}, {@code settingShowArrow}. The row is clickable.
 */
public class SettingView extends LinearLayout {
    private final TextView mTvTitle;
    private final TextView mTvDesc;
    private final ImageView mIvArrow;

    public SettingView(Context context) {
        this(context, null);
    }

    public SettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled by density; at density 3 the minimum height is 150px and the
        // default side padding is 45px.
        setMinimumHeight((int) (50 * density));
        // The default horizontal padding applies only when XML set neither left nor right padding,
        // so any explicit side padding is kept as given.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding((int) (15 * density), 0, (int) (15 * density), 0);
        }

        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.fw_color_text_main));
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 lets the title take all the space the description and arrow leave,
        // which pushes them to the right edge.
        addView(mTvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mTvDesc = new TextView(context);
        mTvDesc.setTextColor(ContextCompat.getColor(context, R.color.fw_color_text_hint));
        mTvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(mTvDesc, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mIvArrow = new ImageView(context);
        mIvArrow.setImageResource(R.drawable.fw_ic_arrow_right);
        LayoutParams arrowLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowLp.leftMargin = (int) (8 * density);
        addView(mIvArrow, arrowLp);

        boolean showArrow = true;
        // Created from code there are no attributes, so the texts stay empty and the arrow shows.
        // A missing title or description attribute likewise leaves that text empty.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingView);
            mTvTitle.setText(a.getString(R.styleable.SettingView_settingTitle));
            mTvDesc.setText(a.getString(R.styleable.SettingView_settingDesc));
            showArrow = a.getBoolean(R.styleable.SettingView_settingShowArrow, true);
            a.recycle();
        }
        mIvArrow.setVisibility(showArrow ? VISIBLE : GONE);
    }
}
