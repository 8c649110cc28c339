package app.auth;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies one fixed SignInStrategy to every session controller that passes through.
 */
public final class AuthResultMapper<T, R> implements Function<T, R> {
    public final SignInStrategy authConfig;

    @Override
    public Object apply(Object obj) throws android.os.RemoteException {
        // Input that is not an AuthAidl fails here with ClassCastException.
        AuthAidl auth = (AuthAidl) obj;
        Intrinsics.checkParameterIsNotNull(auth, "auth");
        return auth.signIn(this.authConfig);
    }

    public AuthResultMapper(SignInStrategy signInMethod) {
        this.authConfig = signInMethod;
    }
}
