/*
 * Dagger factory for the LogSender. Each get() pulls seven dependencies from their providers and
 * passes them to AppModule.newBatchLogHandler, which builds a fresh ConfigHandler, LogFileStore
 * and LogSender on every call. A null from the module becomes a NullPointerException with the
 * standard message.
 */
package app.di;

import android.content.Context;

import app.api.url.ApiService;
import app.auth2.AuthController;
import app.data.repository.RequestRunner;
import app.json.mapping.AppContextHolder;
import app.log.sender.LogSender;
import app.network.NetworkMonitor;
import app.timing.Clock;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatchLogProvider implements Factory {
    public final Provider<Context> context;
    public final Provider<AuthController> authController;
    public final Provider<NetworkMonitor> connectivityHandler;
    public final AppModule module;
    public final Provider<ApiService> gatewayApi;
    public final Provider<AppContextHolder> spongeController;
    public final Provider<RequestRunner> spongeObservableProvider;
    public final Provider<Clock> serverTimeProvider;

    /**
     * Constructor arguments follow newBatchLogHandler's parameter order, not the field declaration
     * order. provider2 is the ApiService, provider3 the AuthController, provider4 the
     * AppContextHolder, provider5 the RequestRunner, provider6 the NetworkMonitor and provider7
     * the Clock.
     */
    public BatchLogProvider(AppModule appModule, Provider<Context> provider, Provider<ApiService> provider2, Provider<AuthController> provider3, Provider<AppContextHolder> provider4, Provider<RequestRunner> provider5, Provider<NetworkMonitor> provider6, Provider<Clock> provider7) {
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
        // Since every provider is read on each call, the ConfigHandler and LogFileStore are
        // rebuilt each time this get() runs.
        LogSender newBatchLogHandler = this.module.newBatchLogHandler(this.context.get(), this.gatewayApi.get(), this.authController.get(), this.spongeController.get(), this.spongeObservableProvider.get(), this.connectivityHandler.get(), this.serverTimeProvider.get());
        Preconditions.checkNotNull(newBatchLogHandler, "Cannot return null from a non-@Nullable @Provides method");
        return newBatchLogHandler;
    }
}
