/*
 * A Logger whose methods only require non-null arguments and then return without recording
 * anything, so it can serve wherever a Logger is needed but no output is wanted. A null argument
 * throws a NullPointerException naming the parameter as tag, t, message or params, so callers must
 * pass an empty array, not null, for params.
 */
package app.deeplink;

import app.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpLogger implements Logger
{
    /**
     * Even though output is discarded, a null tag, message or params still fails here, so using
     * this logger does not relax the argument rules at call sites.
     */
    @Override
    public void debug(String separator, String message, Object... params) {
        if (separator == null) {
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
    }

    @Override
    public void debug(String separator, Throwable throwable, String string, Object... params) {
        if (separator == null) {
            Intrinsics.throwJavaNpe("tag");
            throw null;
        }

        if (throwable == null) {
            Intrinsics.throwJavaNpe("t");
            throw null;
        }

        if (string == null) {
            Intrinsics.throwJavaNpe("message");
            throw null;
        }


        if (params == null) {
            Intrinsics.throwJavaNpe("params");
            throw null;
        }
    }

    /**
     * The same checks as debug; the message is never formatted with params.
     */
    @Override
    public void info(String separator, String message, Object... params) {
        if (separator == null) {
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
    }

    @Override
    public void verbose(String separator, String message, Object... params) {
        if (separator == null) {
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
    }

    @Override
    public void verbose(String separator, Throwable throwable, String string, Object... params) {
        if (separator == null) {
            Intrinsics.throwJavaNpe("tag");
            throw null;
        }
        if (throwable == null) {
            Intrinsics.throwJavaNpe("t");
            throw null;
        }
        if (string == null) {
            Intrinsics.throwJavaNpe("message");
            throw null;
        }
        if (params == null) {
            Intrinsics.throwJavaNpe("params");
            throw null;
        }
    }
}
