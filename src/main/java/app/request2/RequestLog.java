package app.request2;

import android.util.Log;

import app.util2.StringUtils;

/**
 * The log of the request pipeline: a tag, an optional cause and a String.format message.
 */
public final class RequestLog {

    private RequestLog() {
    }

    public static void debug(String tag, String format, Object... args) {
        Log.d(tag, StringUtils.format(format, args));
    }

    public static void debug(String tag, Throwable cause, String format, Object... args) {
        Log.d(tag, StringUtils.format(format, args), cause);
    }

    public static void error(String tag, Throwable cause, String format, Object... args) {
        Log.e(tag, StringUtils.format(format, args), cause);
    }
}
