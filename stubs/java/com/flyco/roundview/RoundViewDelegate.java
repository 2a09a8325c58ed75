// Stand-in for FlycoRoundView (com.flyco.roundview), which no reachable registry serves.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

public class RoundViewDelegate {
    private static final String[] ATTR_NAMES = {
            "rv_backgroundColor", "rv_backgroundPressColor", "rv_cornerRadius", "rv_strokeWidth",
            "rv_strokeColor", "rv_strokePressColor", "rv_textPressColor", "rv_isRadiusHalfHeight",
            "rv_isWidthHeightEqual", "rv_cornerRadius_TL", "rv_cornerRadius_TR", "rv_cornerRadius_BL",
            "rv_cornerRadius_BR"};

    private final View view;
    private final Context context;
    private final GradientDrawable gdBackground = new GradientDrawable();
    private final GradientDrawable gdBackgroundPress = new GradientDrawable();

    private int backgroundColor = Color.TRANSPARENT;
    private int backgroundPressColor = Integer.MAX_VALUE;
    private int cornerRadius;
    private int cornerRadiusTL;
    private int cornerRadiusTR;
    private int cornerRadiusBL;
    private int cornerRadiusBR;
    private int strokeWidth;
    private int strokeColor = Color.TRANSPARENT;
    private int strokePressColor = Integer.MAX_VALUE;
    private int textPressColor = Integer.MAX_VALUE;
    private boolean isRadiusHalfHeight;
    private boolean isWidthHeightEqual;
    private boolean styledFromXml;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.context = context;
        obtainAttributes(context, attrs);
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // Look the attribute ids up by name (they live in the app's resource package) and read them sorted,
        // as obtainStyledAttributes requires.
        int n = ATTR_NAMES.length;
        long[] pairs = new long[n];
        int found = 0;
        for (int i = 0; i < n; i++) {
            int id = context.getResources().getIdentifier(ATTR_NAMES[i], "attr", context.getPackageName());
            if (id != 0) {
                pairs[found++] = ((long) id << 8) | i;
            }
        }
        // When none of the names is declared as an attribute in the app's package, no rv_ value is
        // read and the view keeps the field defaults; the library declares these attributes in its
        // own styleable and reads them through it.
        if (found == 0) {
            return;
        }
        pairs = Arrays.copyOf(pairs, found);
        Arrays.sort(pairs);
        int[] ids = new int[found];
        int[] indexOfName = new int[n];
        Arrays.fill(indexOfName, -1);
        for (int k = 0; k < found; k++) {
            ids[k] = (int) (pairs[k] >> 8);
            indexOfName[(int) (pairs[k] & 0xff)] = k;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, ids);
        try {
            for (int k = 0; k < found; k++) {
                styledFromXml |= ta.hasValue(k);
            }
            backgroundColor = color(ta, indexOfName[0], Color.TRANSPARENT);
            backgroundPressColor = color(ta, indexOfName[1], Integer.MAX_VALUE);
            cornerRadius = dimen(ta, indexOfName[2]);
            strokeWidth = dimen(ta, indexOfName[3]);
            strokeColor = color(ta, indexOfName[4], Color.TRANSPARENT);
            strokePressColor = color(ta, indexOfName[5], Integer.MAX_VALUE);
            textPressColor = color(ta, indexOfName[6], Integer.MAX_VALUE);
            isRadiusHalfHeight = bool(ta, indexOfName[7]);
            isWidthHeightEqual = bool(ta, indexOfName[8]);
            cornerRadiusTL = dimen(ta, indexOfName[9]);
            cornerRadiusTR = dimen(ta, indexOfName[10]);
            cornerRadiusBL = dimen(ta, indexOfName[11]);
            cornerRadiusBR = dimen(ta, indexOfName[12]);
        } finally {
            ta.recycle();
        }
    }

    private static int color(TypedArray ta, int index, int def) {
        return index < 0 ? def : ta.getColor(index, def);
    }

    private static int dimen(TypedArray ta, int index) {
        return index < 0 ? 0 : ta.getDimensionPixelSize(index, 0);
    }

    private static boolean bool(TypedArray ta, int index) {
        return index >= 0 && ta.getBoolean(index, false);
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    /** Corner radius in dp. */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = dp2px(cornerRadius);
        setBgSelector();
    }

    /** Stroke width in dp. */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = dp2px(strokeWidth);
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    /** Corner radius in px. */
    public int getCornerRadius() {
        return cornerRadius;
    }

    public boolean isRadiusHalfHeight() {
        return isRadiusHalfHeight;
    }

    public boolean isWidthHeightEqual() {
        return isWidthHeightEqual;
    }

    /** True when the layout gave any rv_ attribute (then the view's background is drawn from the start). */
    boolean isStyledFromXml() {
        return styledFromXml;
    }

    /** Sets the radius in px (used when the radius follows the view's height). */
    void setCornerRadiusPx(int px) {
        this.cornerRadius = px;
    }

    protected int dp2px(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private void setDrawable(GradientDrawable gd, int color, int strokeColor) {
        gd.setColor(color);
        if (cornerRadiusTL > 0 || cornerRadiusTR > 0 || cornerRadiusBR > 0 || cornerRadiusBL > 0) {
            float[] radii = {cornerRadiusTL, cornerRadiusTL, cornerRadiusTR, cornerRadiusTR,
                    cornerRadiusBR, cornerRadiusBR, cornerRadiusBL, cornerRadiusBL};
            gd.setCornerRadii(radii);
        } else {
            gd.setCornerRadius(cornerRadius);
        }
        gd.setStroke(strokeWidth, strokeColor);
    }

    /** Builds the background (with a pressed state when a press colour is set) and applies it to the view. */
    public void setBgSelector() {
        StateListDrawable bg = new StateListDrawable();
        setDrawable(gdBackground, backgroundColor, strokeColor);
        if (backgroundPressColor != Integer.MAX_VALUE || strokePressColor != Integer.MAX_VALUE) {
            setDrawable(gdBackgroundPress,
                    backgroundPressColor == Integer.MAX_VALUE ? backgroundColor : backgroundPressColor,
                    strokePressColor == Integer.MAX_VALUE ? strokeColor : strokePressColor);
            bg.addState(new int[]{android.R.attr.state_pressed}, gdBackgroundPress);
        }
        bg.addState(new int[]{}, gdBackground);
        view.setBackground(bg);

        if (view instanceof TextView && textPressColor != Integer.MAX_VALUE) {
            ColorStateList textColors = ((TextView) view).getTextColors();
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                    new int[]{textPressColor, textColors.getDefaultColor()});
            ((TextView) view).setTextColor(colorStateList);
        }
    }
}
