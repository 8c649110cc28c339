package app.di;

import android.content.Context;

import app.deeplink2.DeepLinkStore;

import c.e.a.b.f.n;

import d.b.b_2;

import g.a.a_2;

/**
 * Supplies the DeepLinkStore built by CoreModule.createDeeplinkPrefs from the context.
 */
public final class DeviceInfoProvider implements b_2 {
    public final CoreModule module;
    public final a_2<Context> context;

    public DeviceInfoProvider(CoreModule module, a_2<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public Object get() {
        DeepLinkStore deepLinkStore = this.module.createDeeplinkPrefs(this.context.get());
        n.b(deepLinkStore, "Cannot return null from a non-@Nullable @Provides method");
        return deepLinkStore;
    }
}
