/*
 * Builds a clickable settings row from code. From left to right it holds a title, a flexible
 * spacer, an optional picture, a single-line value text, a second optional picture and an arrow.
 * The title, value and value hint can come from the guideTitle, guideSubTitle and
 * guideSubTitleHint XML attributes. Both pictures start hidden and appear only once setSubLeftPic
 * or setSubRightPic is given a resource id other than 0 or -1. Getters expose the value text, the
 * left picture and the arrow so callers can restyle them.
 */
package cn.stzp.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.stzp.framework.R;

/** A settings row. */
public class CarceerGuideSettingView extends LinearLayout {
    private final TextView mTvTitle;
    private final ImageView mIvSubLeft;
    private final TextView mTvSubTitle;
    private final ImageView mIvSubRight;
    private final ImageView mIvArrow;

    public CarceerGuideSettingView(Context context) {
        this(context, null);
    }

    public CarceerGuideSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarceerGuideSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Makes the row respond to clicks and show a pressed state, even though its children do
        // not handle clicks.
        setClickable(true);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (50 * density));
        // The 15dp side padding applies only when no left or right padding was given, for example
        // in XML.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding((int) (15 * density), 0, (int) (15 * density), 0);
        }

        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.fw_color_text_main));
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mTvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        View spacer = new View(context);
        // The spacer has zero width and a weight of 1, so it takes up all leftover width and
        // pushes the pictures, value and arrow to the right end.
        addView(spacer, new LayoutParams(0, 1, 1));

        // The picture before the value is a 36dp square, cropped to fill it.
        int pic = (int) (36 * density);
        mIvSubLeft = new ImageView(context);
        mIvSubLeft.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mIvSubLeft.setVisibility(GONE);
        LayoutParams leftLp = new LayoutParams(pic, pic);
        leftLp.leftMargin = (int) (8 * density);
        addView(mIvSubLeft, leftLp);

        mTvSubTitle = new TextView(context);
        mTvSubTitle.setTextColor(ContextCompat.getColor(context, R.color.fw_color_text_second));
        mTvSubTitle.setHintTextColor(ContextCompat.getColor(context, R.color.fw_color_text_hint));
        mTvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvSubTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // The value stays on one line and is cut off with an ellipsis at its end.
        mTvSubTitle.setSingleLine(true);
        mTvSubTitle.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams subLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subLp.leftMargin = (int) (8 * density);
        addView(mTvSubTitle, subLp);

        // The picture after the value is a 20dp square, scaled to fit inside it.
        int icon = (int) (20 * density);
        mIvSubRight = new ImageView(context);
        mIvSubRight.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mIvSubRight.setVisibility(GONE);
        LayoutParams rightLp = new LayoutParams(icon, icon);
        rightLp.leftMargin = (int) (6 * density);
        addView(mIvSubRight, rightLp);

        mIvArrow = new ImageView(context);
        mIvArrow.setImageResource(R.drawable.fw_ic_arrow_right);
        LayoutParams arrowLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowLp.leftMargin = (int) (8 * density);
        addView(mIvArrow, arrowLp);

        // When the view is created in code, attrs is null and the texts stay empty until they are
        // set.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CarceerGuideSettingView);
            mTvTitle.setText(a.getString(R.styleable.CarceerGuideSettingView_guideTitle));
            mTvSubTitle.setText(a.getString(R.styleable.CarceerGuideSettingView_guideSubTitle));
            // The hint, shown in the hint color, appears only while the value text is empty.
            mTvSubTitle.setHint(a.getString(R.styleable.CarceerGuideSettingView_guideSubTitleHint));
            a.recycle();
        }
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setSubTitle(String subTitle) {
        mTvSubTitle.setText(subTitle);
    }

    /** The value text view. */
    public TextView getSubTitle() {
        return mTvSubTitle;
    }

    /** The picture before the value (hidden until the caller shows it). */
    public ImageView getSubLeftPic() {
        return mIvSubLeft;
    }

    /** Shows {@code resId} before the value; -1 hides the picture. */
    public void setSubLeftPic(int resId) {
        setPic(mIvSubLeft, resId);
    }

    /** Shows {@code resId} after the value; -1 hides the picture. */
    public void setSubRightPic(int resId) {
        setPic(mIvSubRight, resId);
    }

    /** The arrow at the right end. */
    public ImageView getArrowPic() {
        return mIvArrow;
    }

    private static void setPic(ImageView view, int resId) {
        // Both -1 and 0 clear the drawable and remove the picture from the layout (GONE). Any
        // other value is loaded as a resource and shown.
        if (resId == -1 || resId == 0) {
            view.setImageDrawable(null);
            view.setVisibility(GONE);
        } else {
            view.setImageResource(resId);
            view.setVisibility(VISIBLE);
        }
    }
}
