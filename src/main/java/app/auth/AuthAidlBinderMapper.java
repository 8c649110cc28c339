package app.auth;

import android.os.IBinder;

public final class AuthAidlBinderMapper extends h.c.b.j_2 implements h.c.a.b_2 {

    public static final AuthAidlBinderMapper INSTANCE = new AuthAidlBinderMapper();

    @Override
    public AuthAidl a(Object binder) {
        // A binder that is not an IBinder makes this cast throw ClassCastException.
        AuthAidl aidl = AuthAidl.Stub.asInterface((IBinder) binder);
        h.c.b.i_2.a(aidl, "AuthAidl.Stub.asInterface(it)");
        return aidl;
    }

    public AuthAidlBinderMapper() {
        super(1);
    }
}
