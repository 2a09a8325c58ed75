// Stand-in for XLog (com.elvishew:xlog), which no reachable registry serves.
// Written from the app's calls: messages go to android.util.Log under one tag; a message with arguments is
// a String.format format (extra arguments without placeholders are ignored, as String.format does).
package com.elvishew.xlog;

import android.util.Log;

import java.util.IllegalFormatException;

public final class XLog {
    private static final String DEFAULT_TAG = "X-LOG";

    private static volatile String sTag = DEFAULT_TAG;
    /**
     * Logging works here before any init call, at every level and under the default tag, whereas
     * XLog itself throws IllegalStateException when a log method runs before XLog has been
     * initialized.
     */
    private static volatile int sLogLevel = LogLevel.ALL;

    private XLog() {
    }

    public static void init() {
        init(LogLevel.ALL);
    }

    /** Messages below logLevel are dropped. */
    public static void init(int logLevel) {
        sLogLevel = logLevel;
    }

    /** Messages are logged under this tag. */
    public static void init(int logLevel, String tag) {
        sLogLevel = logLevel;
        sTag = tag == null ? DEFAULT_TAG : tag;
    }

    public static void v(String msg) {
        println(LogLevel.VERBOSE, msg, null);
    }

    public static void v(String format, Object... args) {
        println(LogLevel.VERBOSE, format(format, args), null);
    }

    public static void v(String msg, Throwable tr) {
        println(LogLevel.VERBOSE, msg, tr);
    }

    public static void d(String msg) {
        println(LogLevel.DEBUG, msg, null);
    }

    public static void d(String format, Object... args) {
        println(LogLevel.DEBUG, format(format, args), null);
    }

    public static void d(String msg, Throwable tr) {
        println(LogLevel.DEBUG, msg, tr);
    }

    public static void i(String msg) {
        println(LogLevel.INFO, msg, null);
    }

    public static void i(String format, Object... args) {
        println(LogLevel.INFO, format(format, args), null);
    }

    public static void i(String msg, Throwable tr) {
        println(LogLevel.INFO, msg, tr);
    }

    public static void w(String msg) {
        println(LogLevel.WARN, msg, null);
    }

    public static void w(String format, Object... args) {
        println(LogLevel.WARN, format(format, args), null);
    }

    public static void w(String msg, Throwable tr) {
        println(LogLevel.WARN, msg, tr);
    }

    public static void e(String msg) {
        println(LogLevel.ERROR, msg, null);
    }

    public static void e(String format, Object... args) {
        println(LogLevel.ERROR, format(format, args), null);
    }

    public static void e(String msg, Throwable tr) {
        println(LogLevel.ERROR, msg, tr);
    }

    private static String format(String format, Object... args) {
        if (format == null || args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            StringBuilder sb = new StringBuilder(format);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }

    private static void println(int level, String msg, Throwable tr) {
        if (level < sLogLevel) {
            return;
        }
        String text = String.valueOf(msg);
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(level, sTag, text);
    }
}
