/*
 * Turns any Throwable into a failure Result wrapping it in an AuthException2. signIn uses INSTANCE
 * in onErrorReturn, so errors arrive downstream as values.
 */
package app.auth;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps errors to result
 */
final public class ErrorMapper<T, R> implements Function<Throwable, Result<ApiSession>> {

    public final static ErrorMapper INSTANCE;
    static {
        INSTANCE = new ErrorMapper();
    }

    public ErrorMapper() {
    }

    @Override
    public Result<ApiSession> apply(Throwable ex) {
        if (ex == null) {
            Intrinsics.throwJavaNpe("ex");
            throw null;
        }
        return Result.failure(new AuthException2(ex));
    }
}
