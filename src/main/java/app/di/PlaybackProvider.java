/*
 * Produces an okhttp3.OkHttpClient for injection, and a null returned by the module becomes a
 * NullPointerException with the standard message.
 */
package app.di;

import app.api.url.ApiService;
import app.auth.SecureStore;
import app.auth2.AuthController;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the client built by SonyModule.createOkHttpClient from the API service, secure store
 * and auth controller.
 */
public final class PlaybackProvider implements Factory {
    public final SonyModule module;
    public final Provider<ApiService> gatewayApi;
    public final Provider<SecureStore> secureStore;
    public final Provider<AuthController> authController;

    public PlaybackProvider(SonyModule module, Provider<ApiService> gatewayApi, Provider<SecureStore> secureStore, Provider<AuthController> authController) {
        this.module = module;
        this.gatewayApi = gatewayApi;
        this.secureStore = secureStore;
        this.authController = authController;
    }

    @Override
    public Object get() {
        // The three dependencies are resolved on each get(), in the module method's parameter
        // order. This class holds no client between calls, so any reuse is up to the module.
        okhttp3.OkHttpClient client = this.module.createOkHttpClient(this.gatewayApi.get(), this.secureStore.get(), this.authController.get());
        Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }
}
