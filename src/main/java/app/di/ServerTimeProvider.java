package app.di;

import app.logging.Logger;
import app.request2.LoadSink;

import c.e.a.b.f.n;

import d.b.b_2;

import g.a.a_2;

/**
 * Supplies the LoadSink built by CoreModule.createProfilerFactory from the Logger.
 */
public final class ServerTimeProvider implements b_2 {
    public final CoreModule module;
    public final a_2<Logger> logger;

    public ServerTimeProvider(CoreModule module, a_2<Logger> logger) {
        this.module = module;
        this.logger = logger;
    }

    @Override
    public Object get() {
        LoadSink loadSink = this.module.createProfilerFactory(this.logger.get());
        n.b(loadSink, "Cannot return null from a non-@Nullable @Provides method");
        return loadSink;
    }
}
