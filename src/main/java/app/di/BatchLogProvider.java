package app.di;

import android.content.Context;

import app.api.url.ApiService;
import app.auth2.AuthController;
import app.data.repository.RequestRunner;
import app.json.mapping.AppContextHolder;
import app.log.sender.LogSender;
import app.network.NetworkMonitor;
import app.timing.CacheStore;

import c.e.a.b.f.n;

import d.b.b_2;

import g.a.a_2;

/**
 * Supplies the LogSender built by AppModule.newBatchLogHandler.
 */
public final class BatchLogProvider implements b_2 {
    public final a_2<Context> context;
    public final a_2<AuthController> authController;
    public final a_2<NetworkMonitor> connectivityHandler;
    public final AppModule module;
    public final a_2<ApiService> gatewayApi;
    public final a_2<AppContextHolder> spongeController;
    public final a_2<RequestRunner> spongeObservableProvider;
    public final a_2<CacheStore> serverTimeProvider;

    /**
     * The parameters provider to provider7 arrive in factory order: context, API, auth, sponge
     * controller, request runner, network monitor, server time. The fields are declared in another
     * order, so match them by name, not by position.
     */
    public BatchLogProvider(AppModule appModule, a_2<Context> provider, a_2<ApiService> provider2, a_2<AuthController> provider3, a_2<AppContextHolder> provider4, a_2<RequestRunner> provider5, a_2<NetworkMonitor> provider6, a_2<CacheStore> provider7) {
        this.module = appModule;
        this.context = provider;
        this.gatewayApi = provider2;
        this.authController = provider3;
        this.spongeController = provider4;
        this.spongeObservableProvider = provider5;
        this.connectivityHandler = provider6;
        this.serverTimeProvider = provider7;
    }

    @Override
    public Object get() {
        LogSender newBatchLogHandler = this.module.newBatchLogHandler(this.context.get(), this.gatewayApi.get(), this.authController.get(), this.spongeController.get(), this.spongeObservableProvider.get(), this.connectivityHandler.get(), this.serverTimeProvider.get());
        n.b(newBatchLogHandler, "Cannot return null from a non-@Nullable @Provides method");
        return newBatchLogHandler;
    }
}
