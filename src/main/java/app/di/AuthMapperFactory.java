/*
 * Produces the AuthFieldsProvider by passing the PreferencesStore from its provider to the
 * module's createAuthMapper, which wraps it in a new AuthFieldsProvider; the result is checked for
 * null before return.
 */
package app.di;

import app.auth2.AuthFieldsProvider;
import app.auth2.PreferencesStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthMapperFactory implements Factory {
  public final SonyModule module;

  public final Provider<PreferencesStore> authSession;

  public AuthMapperFactory(SonyModule module, Provider<PreferencesStore> authSession) {

    this.module = module;
    this.authSession = authSession;
  }

  @Override
  public Object get() {
    AuthFieldsProvider instance = module.createAuthMapper(authSession.get());
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
