package app.di;

import app.api.url.ApiService;
import app.auth.SecureStore;
import app.auth2.AuthController;

import c.e.a.b.f.n;

import d.b.b_2;

import g.a.a_2;

/**
 * Supplies the client built by CoreModule.createOkHttpClient from the API service, secure store
 * and auth controller.
 */
public final class PlaybackProvider implements b_2 {
    public final CoreModule module;
    public final a_2<ApiService> gatewayApi;
    public final a_2<SecureStore> secureStore;
    public final a_2<AuthController> authController;

    public PlaybackProvider(CoreModule module, a_2<ApiService> gatewayApi, a_2<SecureStore> secureStore, a_2<AuthController> authController) {
        this.module = module;
        this.gatewayApi = gatewayApi;
        this.secureStore = secureStore;
        this.authController = authController;
    }

    @Override
    public Object get() {
        i.E client = this.module.createOkHttpClient(this.gatewayApi.get(), this.secureStore.get(), this.authController.get());
        n.b(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }
}
