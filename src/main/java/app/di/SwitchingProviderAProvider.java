/*
 * Each get() creates a new SwitchingProviderA bound to the held component; no instance is cached
 * here.
 */
package app.di;

import javax.inject.Provider;

public class SwitchingProviderAProvider implements Provider {
  public final DaggerSonyComponent provider;

  public SwitchingProviderAProvider(DaggerSonyComponent provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return provider.new SwitchingProviderA();
  }
}
