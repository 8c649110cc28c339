package app.auth2;

import h.c.b.i_2;

public final class AuthSessionTag {
    /**
     * Set once at class load to "PreferencesStore", the simple name of PreferencesStore.
     */
    public static final String tag;

    static {
        String simpleName = PreferencesStore.class.getSimpleName();
        i_2.a(simpleName, "AuthSession::class.java.simpleName");
        tag = simpleName;
    }
}
