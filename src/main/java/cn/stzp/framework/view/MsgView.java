package cn.stzp.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import cn.stzp.framework.R;

/**
 * Unread badge: a red rounded label with white text (the count). The caller sets the text and
 * shows or hides it. A background, text size or minimum size given in XML is kept.
 */
public class MsgView extends TextView {

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        boolean hasTextSize = false;
        boolean hasMinWidth = false;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    new int[]{android.R.attr.textSize, android.R.attr.minWidth});
            hasTextSize = a.hasValue(0);
            hasMinWidth = a.hasValue(1);
            a.recycle();
        }
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.fw_shape_badge);
        }
        if (!hasTextSize) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
        float density = getResources().getDisplayMetrics().density;
        if (!hasMinWidth) {
            setMinWidth((int) (16 * density));
            setMinHeight((int) (16 * density));
        }
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int p = (int) (4 * density);
            setPadding(p, 0, p, 0);
        }
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }
}
