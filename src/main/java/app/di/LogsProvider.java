/*
 * Dagger factory whose get() takes a Navigator from SonyModule.createDefaultQueue, needing no
 * other provider, and throws a NullPointerException if it is null.
 */
package app.di;

import app.navigation.Navigator;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

/**
 * Supplies the Navigator from SonyModule.createDefaultQueue. Each get() calls the factory again.
 */
public final class LogsProvider implements Factory {
    public final SonyModule module;

    public LogsProvider(SonyModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Navigator navigator = this.module.createDefaultQueue();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
        return navigator;
    }
}
