package app.di;

import app.api.url.ApiService;
import app.json.mapping.AppContextHolder;
import app.library.PageRepository;
import app.timing.CacheStore;
import app.user.PreferenceStore;

import c.e.a.b.f.n;

import d.b.b_2;

import g.a.a_2;

/**
 * Supplies the PageRepository built by CoreModule.createDynamicPageRepository.
 */
public final class GatewayProvider implements b_2 {
    public final CoreModule module;
    public final a_2<ApiService> gatewayApi;
    public final a_2<AppContextHolder> spongeController;
    public final a_2<PreferenceStore> userProvider;
    public final a_2<CacheStore> serverTimeProvider;

    public GatewayProvider(CoreModule module, a_2<ApiService> gatewayApi, a_2<AppContextHolder> spongeController, a_2<PreferenceStore> userProvider, a_2<CacheStore> serverTimeProvider) {
        this.module = module;
        this.gatewayApi = gatewayApi;
        this.spongeController = spongeController;
        this.userProvider = userProvider;
        this.serverTimeProvider = serverTimeProvider;
    }

    @Override
    public Object get() {
        PageRepository pageRepository = this.module.createDynamicPageRepository(this.gatewayApi.get(), this.spongeController.get(), this.userProvider.get(), this.serverTimeProvider.get());
        n.b(pageRepository, "Cannot return null from a non-@Nullable @Provides method");
        return pageRepository;
    }
}
