/*
 * Supplies the PreferencesStore built from the app Context. Unlike the sibling factories, the null
 * check lives in a static helper, so code holding a module and a Context gets the same checked
 * result without a provider.
 */
package app.di;

import android.content.Context;

import app.auth2.PreferencesStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthSessionStoreFactory implements Factory {
  public final SonyModule module;

  public final Provider<Context> context;

  public AuthSessionStoreFactory(SonyModule module, Provider<Context> context) {

    this.module = module;
    this.context = context;
  }

  @Override
  public Object get() {
    return provideAuthSessionStore(module, context.get());
  }

  public static PreferencesStore provideAuthSessionStore(SonyModule instance, Context context) {
    PreferencesStore preferencesStore = instance.createAuthSessionStore(context);
    dagger.internal.Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable @Provides method");
    return preferencesStore;
  }
}
