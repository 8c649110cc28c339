/*
 * An Rx function that prints the stack trace of any Throwable and turns it into a Single emitting
 * a SignInFailure with reason UNKNOWN for the stored SignInStrategy. A null input throws.
 */
package app.auth2;

import app.auth.SignInStrategy;

import app.dynamicpage.model.SignInFailure;
import app.dynamicpage.model.SignInFailure.SignInFailureReason;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class AuthErrorMapper<T, R> implements io.reactivex.functions.Function {
    public final SignInStrategy request;

    @Override
    public Object apply(Object o) {
        Throwable th = (Throwable) o;
        if (th != null) {
            th.printStackTrace();
            return Single.just(new SignInFailure(this.request, SignInFailureReason.UNKNOWN));
        }
        Intrinsics.throwJavaNpe("it");
        throw null;
    }

    public AuthErrorMapper(SignInStrategy signInMethod) {
        this.request = signInMethod;
    }
}
