/*
 * Dagger factory whose get() reads an OptimizeFlag from its provider and passes it to
 * SonyModule.createLoggerFactory. A null Logger from the module throws a NullPointerException with
 * the standard message.
 */
package app.di;

import app.deeplink.OptimizeFlag;
import app.logging.Logger;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the Logger built by SonyModule.createLoggerFactory from an OptimizeFlag.
 */
public final class ConsentProvider implements Factory {
    public final SonyModule module;
    public final Provider<OptimizeFlag> loggerConfig;

    public ConsentProvider(SonyModule module, Provider<OptimizeFlag> loggerConfig) {
        this.module = module;
        this.loggerConfig = loggerConfig;
    }

    @Override
    public Object get() {
        // The flag is re-read from its provider on every get(), so each Logger is built from the
        // flag as it stands at that moment.
        Logger logger = this.module.createLoggerFactory(this.loggerConfig.get());
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable @Provides method");
        return logger;
    }
}
