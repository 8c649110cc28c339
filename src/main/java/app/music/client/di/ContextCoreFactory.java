/*
 * Builds the AudioPresetStore on each get call. It resolves the Context from its provider and
 * passes it to SonyModule.createSettingsPrefs.
 */
package app.music.client.di;

import android.content.Context;
import app.di.SonyModule;
import app.library.AudioPresetStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the audio preset store from SonyModule.createSettingsPrefs.
 */
public final class ContextCoreFactory implements Factory {
  public final SonyModule module;
  public final Provider<Context> context;

  public ContextCoreFactory(SonyModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public Object get() {
    AudioPresetStore instance = module.createSettingsPrefs(context.get());
    // A null from the module throws a NullPointerException with this message instead of reaching
    // the injection site.
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
