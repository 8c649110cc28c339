package app.di;

import app.deeplink.OptimizeFlag;

import c.e.a.b.f.n;

import d.b.b_2;

/**
 * Supplies the OptimizeFlag from CoreModule.createLoggerConfig, which is called again on every
 * get().
 */
public final class SettingsProvider implements b_2 {
    public final CoreModule module;

    public SettingsProvider(CoreModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        OptimizeFlag optimizeFlag = this.module.createLoggerConfig();
        n.b(optimizeFlag, "Cannot return null from a non-@Nullable @Provides method");
        return optimizeFlag;
    }
}
