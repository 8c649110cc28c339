/*
 * A Logger holding a base timestamp fixed at construction. Each method checks that its arguments
 * are non-null, throwing a NullPointerException named tag, t, message or params. It then reads
 * baseTimestamp and copies the params array. Neither value is returned or stored, so a call has no
 * visible effect beyond the argument checks.
 */
package app.deeplink;

import app.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class TimestampLogger implements Logger {
    /**
     * Set once in the constructor and never changed, so every call reads the same value.
     */
    public final long baseTimestamp;

    public TimestampLogger(long baseTimestamp) {
        this.baseTimestamp = baseTimestamp;
    }

    @Override
    public void debug(String tag, String message, Object... params) {
        if (tag == null) {
            Intrinsics.throwJavaNpe("tag");
            throw null;
        }
        if (message == null) {
            Intrinsics.throwJavaNpe("message");
            throw null;
        }
        if (params == null) {
            Intrinsics.throwJavaNpe("params");
            throw null;
        }
        long timestamp = baseTimestamp;
        // Arrays.copyOf makes a new array of the same length. An empty params array is accepted
        // and gives an empty copy; only a null array throws above.
        Arrays.copyOf(params, params.length);
    }

    @Override
    public void verbose(String tag, Throwable throwable, String message, Object... params) {
        if (tag == null) {
            Intrinsics.throwJavaNpe("tag");
            throw null;
        }
        if (throwable == null) {
            Intrinsics.throwJavaNpe("t");
            throw null;
        }
        if (message == null) {
            Intrinsics.throwJavaNpe("message");
            throw null;
        }
        if (params == null) {
            Intrinsics.throwJavaNpe("params");
            throw null;
        }
        long timestamp = baseTimestamp;
        // Checks run in parameter order, so with both tag and throwable null the exception names
        // tag rather than t.
        Arrays.copyOf(params, params.length);
    }

    @Override
    public void info(String tag, String message, Object... params) {
        if (tag == null) {
            Intrinsics.throwJavaNpe("tag");
            throw null;
        }
        if (message == null) {
            Intrinsics.throwJavaNpe("message");
            throw null;
        }
        if (params == null) {
            Intrinsics.throwJavaNpe("params");
            throw null;
        }
        long timestamp = baseTimestamp;
        // Same sequence as debug: checks, a read of baseTimestamp, a copy of params, and nothing
        // kept.
        Arrays.copyOf(params, params.length);
    }

    @Override
    public void debug(String tag, Throwable throwable, String message, Object... params) {
        if (tag == null) {
            Intrinsics.throwJavaNpe("tag");
            throw null;
        }
        if (throwable == null) {
            Intrinsics.throwJavaNpe("t");
            throw null;
        }
        if (message == null) {
            Intrinsics.throwJavaNpe("message");
            throw null;
        }
        if (params == null) {
            Intrinsics.throwJavaNpe("params");
            throw null;
        }
        long timestamp = baseTimestamp;
        // The throwable is only checked for null; it is not used after that.
        Arrays.copyOf(params, params.length);
    }

    @Override
    public void verbose(String tag, String message, Object... params) {
        if (tag == null) {
            Intrinsics.throwJavaNpe("tag");
            throw null;
        }
        if (message == null) {
            Intrinsics.throwJavaNpe("message");
            throw null;
        }
        if (params == null) {
            Intrinsics.throwJavaNpe("params");
            throw null;
        }
        long timestamp = baseTimestamp;
        // Same as the other overloads; an empty params array passes all checks.
        Arrays.copyOf(params, params.length);
    }
}
