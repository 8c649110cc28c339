/*
 * Dagger factory that builds the gateway ApiService. Each get() draws one value from each of its
 * five providers and passes them to SonyModule.createGatewayApi, then refuses a null result.
 */
package app.di;

import android.content.Context;

import app.api.url.ApiService;
import app.api.url.SidProvider;
import app.api.url.UserKeyDecryptionProvider;
import app.timing.Clock;
import app.user.PreferenceStore;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the ApiService built by SonyModule.createGatewayApi.
 */
public final class ApiClientProvider implements Factory {
    public final SonyModule module;
    public final Provider<Context> context;
    public final Provider<SidProvider> sidProvider;
    public final Provider<PreferenceStore> userProvider;
    public final Provider<Clock> serverTimeProvider;
    public final Provider<UserKeyDecryptionProvider> userKeyDecryptionProvider;

    public ApiClientProvider(SonyModule module, Provider<Context> context, Provider<SidProvider> sidProvider, Provider<PreferenceStore> userProvider, Provider<Clock> serverTimeProvider, Provider<UserKeyDecryptionProvider> userKeyDecryptionProvider) {
        this.module = module;
        this.context = context;
        this.sidProvider = sidProvider;
        this.userProvider = userProvider;
        this.serverTimeProvider = serverTimeProvider;
        this.userKeyDecryptionProvider = userKeyDecryptionProvider;
    }

    @Override
    public Object get() {
        // Every provider is queried anew on each get(), in the module method's argument order.
        // Nothing is cached here, so any reuse of instances depends on the providers passed in.
        ApiService apiService = this.module.createGatewayApi(this.context.get(), this.sidProvider.get(), this.userProvider.get(), this.serverTimeProvider.get(), this.userKeyDecryptionProvider.get());
        // A null from the module method ends in a NullPointerException carrying this message, so
        // null never reaches the injection site.
        Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable @Provides method");
        return apiService;
    }
}
