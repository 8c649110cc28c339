/*
 * Dagger factory whose get() asks SonyModule.createServerTimeProvider for a Clock and throws a
 * NullPointerException if the module returns null.
 */
package app.di;

import app.timing.Clock;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

/**
 * Supplies the Clock from SonyModule.createServerTimeProvider. The factory runs again on
 * every get().
 */
public final class ConnectivityProvider implements Factory {
    public final SonyModule module;

    public ConnectivityProvider(SonyModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Clock cacheStore = this.module.createServerTimeProvider();
        // No caching happens in this class, so whether callers share one Clock depends on the
        // module method alone.
        Preconditions.checkNotNull(cacheStore, "Cannot return null from a non-@Nullable @Provides method");
        return cacheStore;
    }
}
