package app.music.client.di;

import javax.inject.Provider;

/**
 * Each get() builds a new injector factory for SonyOnBoardingActivity, bound to the component.
 */
public final class OnBoardingFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public OnBoardingFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new OnboardingFactory();
  }
}
