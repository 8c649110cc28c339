package app.music.client.di;

import javax.inject.Provider;

/**
 * Each get() builds a new injector factory for ProfileActivity, bound to the component.
 */
public final class ProfileFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public ProfileFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new ProfileFactory();
  }
}
