package app.di;

import app.navigation.Navigator;

import c.e.a.b.f.n;

import d.b.b_2;

/**
 * Supplies the Navigator from CoreModule.createDefaultQueue. Each get() calls the factory again.
 */
public final class LogsProvider implements b_2 {
    public final CoreModule module;

    public LogsProvider(CoreModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Navigator navigator = this.module.createDefaultQueue();
        n.b(navigator, "Cannot return null from a non-@Nullable @Provides method");
        return navigator;
    }
}
