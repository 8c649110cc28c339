package app.di;

import android.content.Context;

import app.api.url.ApiService;
import app.api.url.SidProvider;
import app.api.url.UserKeyDecryptionProvider;
import app.timing.CacheStore;
import app.user.PreferenceStore;

import c.e.a.b.f.n;

import d.b.b_2;

import g.a.a_2;

/**
 * Supplies the ApiService built by CoreModule.createGatewayApi.
 */
public final class ApiClientProvider implements b_2 {
    public final CoreModule module;
    public final a_2<Context> context;
    public final a_2<SidProvider> sidProvider;
    public final a_2<PreferenceStore> userProvider;
    public final a_2<CacheStore> serverTimeProvider;
    public final a_2<UserKeyDecryptionProvider> userKeyDecryptionProvider;

    public ApiClientProvider(CoreModule module, a_2<Context> context, a_2<SidProvider> sidProvider, a_2<PreferenceStore> userProvider, a_2<CacheStore> serverTimeProvider, a_2<UserKeyDecryptionProvider> userKeyDecryptionProvider) {
        this.module = module;
        this.context = context;
        this.sidProvider = sidProvider;
        this.userProvider = userProvider;
        this.serverTimeProvider = serverTimeProvider;
        this.userKeyDecryptionProvider = userKeyDecryptionProvider;
    }

    @Override
    public Object get() {
        ApiService apiService = this.module.createGatewayApi(this.context.get(), this.sidProvider.get(), this.userProvider.get(), this.serverTimeProvider.get(), this.userKeyDecryptionProvider.get());
        n.b(apiService, "Cannot return null from a non-@Nullable @Provides method");
        return apiService;
    }
}
