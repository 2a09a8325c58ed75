package cn.stzp.framework.utils;

import java.util.regex.Pattern;

/** Text checks. */
public class AppTextHelper {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Letters and digits together, 6 to 15 characters. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,15}$");

    private AppTextHelper() {
    }

    /** Null, "" or only white space. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNoEmpty(String text) {
        return !isEmpty(text);
    }

    /** A mainland mobile number: 11 digits starting with 13..19. */
    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    /** A password made of letters and digits (both present), 6 to 15 characters. */
    public static boolean isPassword(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }
}
