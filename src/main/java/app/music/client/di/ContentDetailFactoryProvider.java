package app.music.client.di;

import javax.inject.Provider;

/**
 * Each get() builds a new injector factory for ContentDetailFragment, bound to the component.
 */
public final class ContentDetailFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public ContentDetailFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new ItemViewFactory();
  }
}
