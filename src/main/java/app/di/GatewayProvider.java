/*
 * Dagger factory for PageRepository. get() collects the ApiService, app context holder, preference
 * store and clock from their providers and passes them, in that order, to
 * SonyModule.createDynamicPageRepository.
 */
package app.di;

import app.api.url.ApiService;
import app.json.mapping.AppContextHolder;
import app.library.PageRepository;
import app.timing.Clock;
import app.user.PreferenceStore;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the PageRepository built by SonyModule.createDynamicPageRepository.
 */
public final class GatewayProvider implements Factory {
    public final SonyModule module;
    public final Provider<ApiService> gatewayApi;
    public final Provider<AppContextHolder> spongeController;
    public final Provider<PreferenceStore> userProvider;
    public final Provider<Clock> serverTimeProvider;

    public GatewayProvider(SonyModule module, Provider<ApiService> gatewayApi, Provider<AppContextHolder> spongeController, Provider<PreferenceStore> userProvider, Provider<Clock> serverTimeProvider) {
        this.module = module;
        this.gatewayApi = gatewayApi;
        this.spongeController = spongeController;
        this.userProvider = userProvider;
        this.serverTimeProvider = serverTimeProvider;
    }

    @Override
    public Object get() {
        // All four providers are read on every call, so each get() runs the module method again
        // with whatever the providers return at that time.
        PageRepository pageRepository = this.module.createDynamicPageRepository(this.gatewayApi.get(), this.spongeController.get(), this.userProvider.get(), this.serverTimeProvider.get());
        // A null result throws a NullPointerException with this message instead of reaching the
        // injection site.
        Preconditions.checkNotNull(pageRepository, "Cannot return null from a non-@Nullable @Provides method");
        return pageRepository;
    }
}
