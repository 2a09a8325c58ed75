package cn.zennovik.activity.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small view text helpers.
 */
public final class ViewUtil {

    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    private ViewUtil() {
    }

    /**
     * HTML for Html.fromHtml in which every number of the text is coloured, e.g. "已选中3条" gives
     * "已选中&lt;font color='#FF6A00'&gt;3&lt;/font&gt;条".
     */
    public static String toMulColor(String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = NUMBER.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(out, "<font color='#FF6A00'>" + matcher.group() + "</font>");
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
