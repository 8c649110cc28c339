package app.auth2;

import app.auth.ApiSession;
import app.auth.Result;
import app.auth.SignInMethod;

import h.c.b.i_2;

/**
 * Turns each sign-in Result into the model from createAuthResult, keeping the SignInMethod so a
 * failure reports which method failed. A null result throws.
 */
public final class AuthSessionMapper<T, R> implements f.a.d.f_2<T, R> {
    public final AuthController authController;
    public final SignInMethod request;

    @Override
    public Object apply(Object o) {
        Result<ApiSession> result = (Result<ApiSession>) o;
        if (result != null) {
            return this.authController.createAuthResult(this.request, result);
        }
        i_2.a("it");
        throw null;
    }

    public AuthSessionMapper(AuthController authController, SignInMethod signInMethod) {
        this.authController = authController;
        this.request = signInMethod;
    }
}
