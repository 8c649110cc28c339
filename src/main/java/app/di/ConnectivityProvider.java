package app.di;

import app.timing.CacheStore;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

/**
 * Supplies the CacheStore from CoreModule.createServerTimeProvider. The factory runs again on
 * every get().
 */
public final class ConnectivityProvider implements Factory {
    public final CoreModule module;

    public ConnectivityProvider(CoreModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        CacheStore cacheStore = this.module.createServerTimeProvider();
        Preconditions.checkNotNull(cacheStore, "Cannot return null from a non-@Nullable @Provides method");
        return cacheStore;
    }
}
