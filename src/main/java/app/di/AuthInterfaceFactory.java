/*
 * Produces the SecureStore by giving the module's createGatewayAuthInterface a Context and an
 * AuthFieldsProvider from its two providers. That module method casts the fields provider to two
 * marker types, so a binding lacking them fails here with ClassCastException.
 */
package app.di;

import android.content.Context;

import app.auth.SecureStore;
import app.auth2.AuthFieldsProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthInterfaceFactory implements Factory {
  public final SonyModule module;

  public final Provider<Context> context;

  public final Provider<AuthFieldsProvider> authMapper;

  public AuthInterfaceFactory(
      SonyModule module,
      Provider<Context> context,
      Provider<AuthFieldsProvider> authMapper) {

    this.module = module;
    this.context = context;
    this.authMapper = authMapper;
  }

  @Override
  public Object get() {
    SecureStore instance = module.createGatewayAuthInterface(context.get(), authMapper.get());
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
