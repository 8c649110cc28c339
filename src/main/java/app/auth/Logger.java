/*
 * A null tag, message, params array or throwable raises NullPointerException naming that
 * parameter. A null element inside params is accepted, as when GatewayAuthInterceptor passes an
 * exception message that is null.
 */
package app.auth;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logging entry points of the auth process; they only check their arguments.
 */
final public class Logger {

    static {
        new Logger();
    }

    /**
     * Format-style form: tag and msg must be non-null. params may be empty, so logInfo(tag, msg)
     * passes a zero-length array.
     */
    public static final void logInfo(String tag, String msg, Object... params) {
        if (tag == null) {
            Intrinsics.throwJavaNpe("tag");
            throw null;
        }
        if (msg == null) {
            Intrinsics.throwJavaNpe("msg");
            throw null;
        }
        if (params == null) {
            Intrinsics.throwJavaNpe("params");
            throw null;
        }
        Arrays.copyOf(params, params.length);
    }

    /**
     * Same argument rules as logInfo. LogoutErrorLogger passes its Throwable here as a params
     * element rather than through debug(String, Throwable).
     */
    public static final void logDebug(String tag, String msg, Object... params) {
        if (tag == null) {
            Intrinsics.throwJavaNpe("tag");
            throw null;
        }
        if (msg == null) {
            Intrinsics.throwJavaNpe("msg");
            throw null;
        }
        if (params == null) {
            Intrinsics.throwJavaNpe("params");
            throw null;
        }
        Arrays.copyOf(params, params.length);
    }

    /**
     * Same argument rules as logInfo and logDebug.
     */
    public static final void logWarn(String tag, String msg, Object... params) {
        if (tag == null) {
            Intrinsics.throwJavaNpe("tag");
            throw null;
        }
        if (msg == null) {
            Intrinsics.throwJavaNpe("msg");
            throw null;
        }
        if (params == null) {
            Intrinsics.throwJavaNpe("params");
            throw null;
        }
        Arrays.copyOf(params, params.length);
    }

    /**
     * Throwable form: GatewayAuthInterceptor passes the exception of a failed refresh Result here,
     * so that exception must be non-null.
     */
    public static final void info(String tag, Throwable e) {
        if (tag == null) {
            Intrinsics.throwJavaNpe("tag");
            throw null;
        }
        if (e == null) {
            Intrinsics.throwJavaNpe("e");
            throw null;
        }
    }

    /**
     * Throwable form with the same two null checks as info.
     */
    public static final void debug(String tag, Throwable e) {
        if (tag == null) {
            Intrinsics.throwJavaNpe("tag");
            throw null;
        }
        if (e == null) {
            Intrinsics.throwJavaNpe("e");
            throw null;
        }
    }

    public static final void warn(String tag, Throwable e) {
        if (tag == null) {
            Intrinsics.throwJavaNpe("tag");
            throw null;
        }
        if (e == null) {
            Intrinsics.throwJavaNpe("e");
            throw null;
        }
    }

    /**
     * Message forms of info, debug and warn, as the auth classes call them: the same as logInfo,
     * logDebug and logWarn.
     */
    public static final void info(String tag, String msg, Object... params) {
        // Java overload resolution picks this form only for a String second argument; a Throwable
        // selects info(String, Throwable).
        logInfo(tag, msg, params);
    }

    public static final void debug(String tag, String msg, Object... params) {
        logDebug(tag, msg, params);
    }

    public static final void warn(String tag, String msg, Object... params) {
        logWarn(tag, msg, params);
    }
}
