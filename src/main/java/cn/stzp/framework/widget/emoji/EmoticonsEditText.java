/*
 * An EditText that adds no behaviour beyond its type. The two-argument constructor passes the
 * platform editTextStyle attribute, so views inflated from XML keep the usual text-field styling.
 */
package cn.stzp.framework.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** Chat input that takes text and emoji from the {@link EmojiView}. */
public class EmoticonsEditText extends EditText {

    public EmoticonsEditText(Context context) {
        this(context, null);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
