/*
 * Storage that accepts any non-null string and keeps nothing; AppModule.newBatchLogHandler passes
 * this single shared instance to every ConfigHandler it builds.
 */
package app.di;

import app.playback.status.ConfigHandler;

import kotlin.jvm.internal.Intrinsics;

public final class StringNullGuard implements ConfigHandler.Storage, ResultStorage {
    public static final StringNullGuard INSTANCE = new StringNullGuard();

    @Override
    public final void store(String string) {
        // A null string throws a NullPointerException whose message names it.
        if (string == null) {
            Intrinsics.throwJavaNpe("it");
            throw null;
        }
    }
}
