package app.music.client.di;

import javax.inject.Provider;

/**
 * Each get() builds a new injector factory for OptimizeSonyConfigurationFragment, bound to the component.
 */
public final class OptimizeConfigurationFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public OptimizeConfigurationFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new OptimizeConfigFactory();
  }
}
