package cn.stzp.framework.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/** A clickable piece of text without underline; its colour comes from the text or a colour span. */
public abstract class AppClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
