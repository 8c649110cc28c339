/*
 * Function that turns a service binder into an AuthAidl interface through the stub's asInterface,
 * for use where a one-argument Kotlin function is expected.
 */
package app.auth;

import android.os.IBinder;

public final class AuthAidlBinderMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final AuthAidlBinderMapper INSTANCE = new AuthAidlBinderMapper();

    @Override
    public AuthAidl invoke(Object binder) {
        // An argument that is not an IBinder fails the cast with ClassCastException; a null result
        // from asInterface is rejected by the following check.
        AuthAidl aidl = AuthAidl.AuthAidlStub.asInterface((IBinder) binder);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(aidl, "AuthAidl.Stub.asInterface(it)");
        return aidl;
    }

    public AuthAidlBinderMapper() {
        super(1);
    }
}
