package cn.stzp.framework.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;

/** Highlighting of key words inside a text. */
public class SpanableHelper {

    public static final int COLOR_BLUE = 0xFF0478D8;
    public static final int COLOR_ORANGE = 0xFFFF7A00;
    public static final int COLOR_RED = 0xFFF23030;

    private SpanableHelper() {
    }

    /** The text with every occurrence of each key in blue. */
    public static CharSequence setBlueKeyWord(String text, String... keys) {
        return setKeyWordColor(text, COLOR_BLUE, keys);
    }

    /** The text with every occurrence of each key in orange. */
    public static CharSequence setOrangeKeyWord(String text, String... keys) {
        return setKeyWordColor(text, COLOR_ORANGE, keys);
    }

    /** The text with every occurrence of each key in red. */
    public static CharSequence setRedKeyWord(String text, String... keys) {
        return setKeyWordColor(text, COLOR_RED, keys);
    }

    /** The text with every occurrence of each key (null/empty keys skipped) in the colour. */
    public static CharSequence setKeyWordColor(String text, int color, String... keys) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        if (keys == null) {
            return spannable;
        }
        for (String key : keys) {
            if (key == null || key.isEmpty()) {
                continue;
            }
            int index = text.indexOf(key);
            while (index >= 0) {
                spannable.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = text.indexOf(key, index + key.length());
            }
        }
        return spannable;
    }

    /**
     * Makes every occurrence of the key word in the builder coloured and clickable (the TextView
     * needs a LinkMovementMethod); returns the builder.
     */
    public static SpannableStringBuilder setKeyWordClickable(SpannableStringBuilder builder, String keyWord, int color, ClickableSpan clickableSpan) {
        if (builder == null || keyWord == null || keyWord.isEmpty()) {
            return builder;
        }
        String text = builder.toString();
        int index = text.indexOf(keyWord);
        int first = index;
        while (index >= 0) {
            int end = index + keyWord.length();
            builder.setSpan(index == first ? clickableSpan : delegateTo(clickableSpan), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(color), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = text.indexOf(keyWord, end);
        }
        return builder;
    }

    private static ClickableSpan delegateTo(final ClickableSpan span) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                span.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                span.updateDrawState(ds);
            }
        };
    }

    /**
     * The text with the drawable ({@code sizeDp} dp square) put in front of the first occurrence
     * of the key (at the end when the key is missing).
     */
    public static SpannableString setImageSpan(Drawable drawable, String text, String key, int sizeDp) {
        String source = text == null ? "" : text;
        int index = key == null ? -1 : source.indexOf(key);
        if (index < 0) {
            index = source.length();
        }
        String withPlaceholder = source.substring(0, index) + " " + source.substring(index);
        SpannableString spannable = new SpannableString(withPlaceholder);
        if (drawable != null) {
            int size = Math.round(sizeDp * Resources.getSystem().getDisplayMetrics().density);
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
