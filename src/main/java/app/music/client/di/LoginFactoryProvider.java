package app.music.client.di;

import javax.inject.Provider;

/**
 * Each get() builds a new injector factory for LoginFragment, bound to the component.
 */
public final class LoginFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public LoginFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new LoginFactory();
  }
}
