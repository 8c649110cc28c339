package app.di;

import app.deeplink.OptimizeFlag;
import app.logging.Logger;

import c.e.a.b.f.n;

import d.b.b_2;

import g.a.a_2;

/**
 * Supplies the Logger built by CoreModule.createLoggerFactory from an OptimizeFlag.
 */
public final class ConsentProvider implements b_2 {
    public final CoreModule module;
    public final a_2<OptimizeFlag> loggerConfig;

    public ConsentProvider(CoreModule module, a_2<OptimizeFlag> loggerConfig) {
        this.module = module;
        this.loggerConfig = loggerConfig;
    }

    @Override
    public Object get() {
        Logger logger = this.module.createLoggerFactory(this.loggerConfig.get());
        n.b(logger, "Cannot return null from a non-@Nullable @Provides method");
        return logger;
    }
}
