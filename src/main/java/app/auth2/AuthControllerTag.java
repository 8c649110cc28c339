/*
 * Holds AuthController's simple class name as a constant tag string, computed once when this class
 * is initialized.
 */
package app.auth2;

import kotlin.jvm.internal.Intrinsics;

public final class AuthControllerTag {
    public static final String tag;

    static {
        String simpleName = AuthController.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "AuthController::class.java.simpleName");
        tag = simpleName;
    }
}
