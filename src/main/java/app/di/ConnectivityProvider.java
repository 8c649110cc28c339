package app.di;

import app.timing.CacheStore;

import c.e.a.b.f.n;

import d.b.b_2;

/**
 * Supplies the CacheStore from CoreModule.createServerTimeProvider. The factory runs again on
 * every get().
 */
public final class ConnectivityProvider implements b_2 {
    public final CoreModule module;

    public ConnectivityProvider(CoreModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        CacheStore cacheStore = this.module.createServerTimeProvider();
        n.b(cacheStore, "Cannot return null from a non-@Nullable @Provides method");
        return cacheStore;
    }
}
