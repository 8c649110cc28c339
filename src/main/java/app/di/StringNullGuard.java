package app.di;

import app.playback.status.ConfigHandler;

import h.c.b.i_2;

public final class StringNullGuard implements ConfigHandler.Storage {
    public static final StringNullGuard INSTANCE = new StringNullGuard();

    /**
     * Throws on a null string. Any other value is accepted without effect.
     */
    public final void checkNotNull(String string) {
        if (string == null) {
            i_2.a("it");
            throw null;
        }
    }
}
