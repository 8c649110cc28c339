package app.music.client.di;

import javax.inject.Provider;

/**
 * Each get() builds a new injector factory for HaveATryFragment, bound to the component.
 */
public final class HaveATryFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public HaveATryFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new HaveATryFragmentFactory();
  }
}
