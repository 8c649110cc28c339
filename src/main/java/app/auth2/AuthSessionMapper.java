package app.auth2;

import app.auth.ApiSession;
import app.auth.Result;
import app.auth.SignInStrategy;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns each sign-in Result into the model from createAuthResult, keeping the SignInStrategy so a
 * failure reports which method failed. A null result throws.
 */
public final class AuthSessionMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    public final AuthController authController;
    public final SignInStrategy request;

    @Override
    public Object apply(Object o) {
        Result<ApiSession> result = (Result<ApiSession>) o;
        if (result != null) {
            return this.authController.createAuthResult(this.request, result);
        }
        Intrinsics.throwJavaNpe("it");
        throw null;
    }

    public AuthSessionMapper(AuthController authController, SignInStrategy signInMethod) {
        this.authController = authController;
        this.request = signInMethod;
    }
}
