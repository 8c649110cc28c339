package app.music.client.di;

import javax.inject.Provider;

/**
 * Each get() builds a new injector factory for SelectionsCatalogFragment, bound to the component.
 */
public final class SelectionsCatalogFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public SelectionsCatalogFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new SettingsFragmentFactory();
  }
}
