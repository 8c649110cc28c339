/*
 * Holds PreferencesStore's simple class name as a constant tag string, computed once when this
 * class is initialized.
 */
package app.auth2;

import kotlin.jvm.internal.Intrinsics;

public final class AuthSessionTag {
    public static final String tag;

    static {
        String simpleName = PreferencesStore.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "AuthSession::class.java.simpleName");
        tag = simpleName;
    }
}
