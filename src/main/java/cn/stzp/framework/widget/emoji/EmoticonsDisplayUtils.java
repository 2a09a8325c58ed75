package cn.stzp.framework.widget.emoji;

import android.text.Editable;
import android.widget.EditText;

/** Helpers for emoji input. */
public final class EmoticonsDisplayUtils {
    private EmoticonsDisplayUtils() {
    }

    /**
     * The delete key of the emoji panel: removes the selection, or else the character before the
     * cursor (a whole emoji, including surrogate pairs, variation selectors and joiners).
     */
    public static void delClick(EditText editText) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0 || end < 0) {
            start = end = text.length();
        }
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
            return;
        }
        if (start == 0) {
            return;
        }
        text.delete(previousBoundary(text, start), start);
    }

    /** Start of the emoji or character that ends at {@code end}. */
    private static int previousBoundary(CharSequence text, int end) {
        int i = end;
        while (i > 0) {
            int cp = Character.codePointBefore(text, i);
            i -= Character.charCount(cp);
            // Keep going over a modifier/selector so the base character goes with it.
            if (isModifier(cp) && i > 0) {
                continue;
            }
            // Zero-width joiner sequences: also take the part before the joiner.
            if (i > 0 && Character.codePointBefore(text, i) == 0x200D) {
                i -= 1;
                continue;
            }
            break;
        }
        return i;
    }

    private static boolean isModifier(int cp) {
        return cp == 0xFE0F || cp == 0xFE0E || cp == 0x200D || (cp >= 0x1F3FB && cp <= 0x1F3FF);
    }
}
