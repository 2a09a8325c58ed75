/*
 * Switches a TextView between a selected look and a normal look. The selected look sets the
 * selected state and the primary color. The normal look clears the selected state and restores the
 * text colors the view had when it was built. It can also hide the end/right compound drawable and
 * later put back the same drawable.
 */
package cn.stzp.framework.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.stzp.framework.R;

/** TextView with two looks. */
public class DrawableStateTextView extends TextView {
    /**
     * Taken right after construction, so the normal look returns to the color set in XML or by the
     * style.
     */
    private final ColorStateList mNormalColors;
    private Drawable mDrawableRight;
    private boolean mRightHidden;

    public DrawableStateTextView(Context context) {
        this(context, null);
    }

    public DrawableStateTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableStateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNormalColors = getTextColors();
    }

    /** Selected look. */
    public void setSelected() {
        setSelected(true);
        setTextColor(ContextCompat.getColor(getContext(), R.color.fw_color_primary));
    }

    /** Normal look. */
    public void setNormal() {
        setSelected(false);
        setTextColor(mNormalColors);
    }

    /** Hides ({@code true}) or restores ({@code false}) the right compound drawable. */
    public void hideDrawableRight(boolean hide) {
        // The relative array is start, top, end, bottom, and the absolute one is left, top, right,
        // bottom. The code reads the relative slot first and falls back to the absolute one, so a
        // drawable set either way is found.
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable[] ltr = getCompoundDrawables();
        if (hide) {
            // A second hide returns early, so the drawable already saved is not replaced by null.
            if (mRightHidden) {
                return;
            }
            mDrawableRight = drawables[2] != null ? drawables[2] : ltr[2];
            mRightHidden = true;
            // The drawables are set again through the relative setter, so an absolute left
            // drawable moves into the start slot.
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0] != null ? drawables[0] : ltr[0],
                    drawables[1], null, drawables[3]);
        } else if (mRightHidden) {
            mRightHidden = false;
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0] != null ? drawables[0] : ltr[0],
                    drawables[1], mDrawableRight, drawables[3]);
        }
    }
}
