/*
 * Dagger factory that returns the OptimizeFlag from SonyModule.createLoggerConfig, throwing a
 * NullPointerException if it is null.
 */
package app.di;

import app.deeplink.OptimizeFlag;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

/**
 * Supplies the OptimizeFlag from SonyModule.createLoggerConfig, which is called again on every
 * get().
 */
public final class SettingsProvider implements Factory {
    public final SonyModule module;

    public SettingsProvider(SonyModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // This flag's enabled field is what AppModule.newPlayerController reads to choose between
        // a TimestampLogger and a NoOpLogger.
        OptimizeFlag optimizeFlag = this.module.createLoggerConfig();
        Preconditions.checkNotNull(optimizeFlag, "Cannot return null from a non-@Nullable @Provides method");
        return optimizeFlag;
    }
}
