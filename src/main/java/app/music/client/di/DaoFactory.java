/*
 * Builds the HttpExecutor on each get call. It passes SonyModule.createNetworkRequestRunner a lazy
 * handle to the OkHttpClient together with a Logger resolved at once.
 */
package app.music.client.di;

import app.di.SonyModule;
import app.logging.Logger;
import app.request2.HttpExecutor;
import dagger.internal.DoubleCheck;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the network request runner from SonyModule.createNetworkRequestRunner; the OkHttpClient is built on first use.
 */
public final class DaoFactory implements Factory {
  public final SonyModule module;
  public final Provider<OkHttpClient> okHttpClient;
  public final Provider<Logger> logger;

  public DaoFactory(SonyModule module, Provider<OkHttpClient> okHttpClient, Provider<Logger> logger) {
    this.module = module;
    this.okHttpClient = okHttpClient;
    this.logger = logger;
  }

  @Override
  public Object get() {
    // DoubleCheck.lazy asks the client provider only when the runner first reads the handle, then
    // returns that same client. A new handle is made per get, so the cached client is per runner.
    HttpExecutor instance = module.createNetworkRequestRunner(DoubleCheck.lazy(okHttpClient), logger.get());
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
