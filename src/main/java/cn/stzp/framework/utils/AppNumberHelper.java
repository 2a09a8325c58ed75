package cn.stzp.framework.utils;

import java.util.regex.Pattern;

/** Number checks. */
public class AppNumberHelper {

    private static final Pattern DECIMAL = Pattern.compile("^\\d{1,9}(\\.\\d+)?$");

    private AppNumberHelper() {
    }

    /**
     * A non-negative decimal number: up to 9 digits and an optional fraction ("12", "1.50"); no
     * sign, spaces or exponent. Whole numbers that pass fit an int.
     */
    public static boolean isNumberDecimal(String text) {
        return text != null && DECIMAL.matcher(text).matches();
    }
}
