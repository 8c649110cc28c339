package app.music.client.di;

import javax.inject.Provider;

/**
 * Each get() builds a new injector factory for ContentViewerFragment, bound to the component.
 */
public final class ContentViewerFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public ContentViewerFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new SearchResultsFactory();
  }
}
