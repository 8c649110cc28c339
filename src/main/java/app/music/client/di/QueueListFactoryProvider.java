package app.music.client.di;

import javax.inject.Provider;

/**
 * Each get() builds a new injector factory for QueueListActivity, bound to the component.
 */
public final class QueueListFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public QueueListFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new QueueListFactory();
  }
}
