/*
 * Wraps a non-null ApiSession in Result.success. AuthInterfaceImpl.signIn applies INSTANCE as its
 * last map step, before onErrorReturn turns upstream errors into a failure Result.
 */
package app.auth;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final public class ApiSessionMapper<T, R> implements Function<ApiSession, Result<ApiSession>> {

    public final static ApiSessionMapper INSTANCE;
    static {
        INSTANCE = new ApiSessionMapper();
    }

    public ApiSessionMapper() {
    }

    @Override
    public Result<ApiSession> apply(ApiSession session) {
        if (session == null) {
            Intrinsics.throwJavaNpe("session");
            throw null;
        }
        return Result.success(session);
    }
}
