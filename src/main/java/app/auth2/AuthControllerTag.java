package app.auth2;

import h.c.b.i_2;

public final class AuthControllerTag {
    /**
     * Set once at class load to "AuthController", the simple class name.
     */
    public static final String tag;

    static {
        String simpleName = AuthController.class.getSimpleName();
        i_2.a(simpleName, "AuthController::class.java.simpleName");
        tag = simpleName;
    }
}
