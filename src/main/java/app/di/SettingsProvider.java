package app.di;

import app.deeplink.OptimizeFlag;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

/**
 * Supplies the OptimizeFlag from CoreModule.createLoggerConfig, which is called again on every
 * get().
 */
public final class SettingsProvider implements Factory {
    public final CoreModule module;

    public SettingsProvider(CoreModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        OptimizeFlag optimizeFlag = this.module.createLoggerConfig();
        Preconditions.checkNotNull(optimizeFlag, "Cannot return null from a non-@Nullable @Provides method");
        return optimizeFlag;
    }
}
