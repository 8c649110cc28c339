/*
 * Takes the apiSession field of a SignInResult. AuthInterfaceImpl.signIn maps with INSTANCE after
 * the SignInResultConsumer steps and before ApiSessionMapper.
 */
package app.auth;

import com.garlemex.core.auth.SignInResult;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Map a SignInResult into a ApiSession.
 */
final public class SignInResultMapper2<T, R> implements Function<SignInResult, ApiSession> {
    public static final SignInResultMapper2 INSTANCE;
    static {
        INSTANCE = new SignInResultMapper2();
    }

    public SignInResultMapper2() {}

    @Override
    public ApiSession apply(SignInResult result) {
        if (result == null) {
            Intrinsics.throwJavaNpe("result");
            throw null;
        }
        // A null apiSession makes RxJava's map signal NullPointerException, which signIn's
        // onErrorReturn turns into a failure Result.
        return result.apiSession;
    }
}
