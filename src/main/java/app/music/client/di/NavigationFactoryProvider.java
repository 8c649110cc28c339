package app.music.client.di;

import javax.inject.Provider;

/**
 * Each get() builds a new injector factory for NavigationActivity, bound to the component.
 */
public final class NavigationFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public NavigationFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new NavigationFactory();
  }
}
