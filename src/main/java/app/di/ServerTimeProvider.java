/*
 * Dagger factory whose get() takes a Logger from its provider, passes it to
 * SonyModule.createProfilerFactory and rejects a null LoadSink with a NullPointerException.
 */
package app.di;

import app.logging.Logger;
import app.request2.LoadSink;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the LoadSink built by SonyModule.createProfilerFactory from the Logger.
 */
public final class ServerTimeProvider implements Factory {
    public final SonyModule module;
    public final Provider<Logger> logger;

    public ServerTimeProvider(SonyModule module, Provider<Logger> logger) {
        this.module = module;
        this.logger = logger;
    }

    @Override
    public Object get() {
        // The Logger is requested on every get(), so each LoadSink is built from whatever Logger
        // the provider supplies at that moment.
        LoadSink loadSink = this.module.createProfilerFactory(this.logger.get());
        Preconditions.checkNotNull(loadSink, "Cannot return null from a non-@Nullable @Provides method");
        return loadSink;
    }
}
