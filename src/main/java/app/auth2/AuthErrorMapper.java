package app.auth2;

import app.auth.SignInMethod;

import app.dynamicpage.model.SignInFailure;
import app.dynamicpage.model.SignInFailure.SignInFailureReason;

import f.a.q;

import h.c.b.i_2;

/**
 * Every error, whatever its cause, becomes a SignInFailure with reason UNKNOWN. The stack trace is
 * only printed. A null error throws.
 */
public final class AuthErrorMapper<T, R> implements f.a.d.f_2 {
    public final SignInMethod request;

    @Override
    public Object apply(Object o) {
        Throwable th = (Throwable) o;
        if (th != null) {
            th.printStackTrace();
            return q.a(new SignInFailure(this.request, SignInFailureReason.UNKNOWN));
        }
        i_2.a("it");
        throw null;
    }

    public AuthErrorMapper(SignInMethod signInMethod) {
        this.request = signInMethod;
    }
}
