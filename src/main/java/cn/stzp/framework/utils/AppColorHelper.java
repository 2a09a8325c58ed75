package cn.stzp.framework.utils;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/** Colour helpers. */
public class AppColorHelper {

    private AppColorHelper() {
    }

    /**
     * The colour {@code fraction} of the way from {@code startColor} to {@code endColor} (colour
     * resources), each ARGB channel blended linearly; fraction is clamped to 0..1.
     */
    public static int getNewColorByStartEndColor(Context context, float fraction, @ColorRes int startColor, @ColorRes int endColor) {
        int start = ContextCompat.getColor(context, startColor);
        int end = ContextCompat.getColor(context, endColor);
        float f = Math.max(0f, Math.min(1f, fraction));
        int a = blend((start >>> 24) & 0xff, (end >>> 24) & 0xff, f);
        int r = blend((start >> 16) & 0xff, (end >> 16) & 0xff, f);
        int g = blend((start >> 8) & 0xff, (end >> 8) & 0xff, f);
        int b = blend(start & 0xff, end & 0xff, f);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int blend(int from, int to, float fraction) {
        return Math.round(from + (to - from) * fraction);
    }
}
