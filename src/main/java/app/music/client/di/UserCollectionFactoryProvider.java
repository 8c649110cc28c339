package app.music.client.di;

import javax.inject.Provider;

/**
 * Each get() builds a new injector factory for UserCollectionFragment, bound to the component.
 */
public final class UserCollectionFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public UserCollectionFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new SearchFragmentFactory();
  }
}
