package app.music.client.di;

import javax.inject.Provider;

/**
 * Each get() builds a new injector factory for FilterableContentViewerFragment, bound to the component.
 */
public final class FilterableContentViewerFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public FilterableContentViewerFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new DetailsFragmentFactory();
  }
}
