package app.di;

import app.playback.status.ConfigHandler;

import kotlin.jvm.internal.Intrinsics;

public final class StringNullGuard implements ConfigHandler.Storage {
    public static final StringNullGuard INSTANCE = new StringNullGuard();

    /**
     * Throws on a null string. Any other value is accepted without effect.
     */
    public final void checkNotNull(String string) {
        if (string == null) {
            Intrinsics.throwJavaNpe("it");
            throw null;
        }
    }
}
