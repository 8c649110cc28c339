/*
 * Dagger factory whose get() takes the Context from its provider and hands it to
 * SonyModule.createDeeplinkPrefs, turning a null result into a NullPointerException.
 */
package app.di;

import android.content.Context;

import app.deeplink2.DeepLinkStore;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the DeepLinkStore built by SonyModule.createDeeplinkPrefs from the context.
 */
public final class DeviceInfoProvider implements Factory {
    public final SonyModule module;
    public final Provider<Context> context;

    public DeviceInfoProvider(SonyModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public Object get() {
        // The Context provider is consulted on every call, and this class stores nothing but the
        // module and that provider.
        DeepLinkStore deepLinkStore = this.module.createDeeplinkPrefs(this.context.get());
        Preconditions.checkNotNull(deepLinkStore, "Cannot return null from a non-@Nullable @Provides method");
        return deepLinkStore;
    }
}
