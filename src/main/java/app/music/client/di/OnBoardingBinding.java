package app.music.client.di;

import com.garlemex.deezer360.sony_onboarding.SonyOnBoardingActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger-Android injector for SonyOnBoardingActivity; the nested builder creates one per activity instance.
 */
public interface OnBoardingBinding extends AndroidInjector<SonyOnBoardingActivity> {
  interface OnBoardingBuilder extends AndroidInjector.Factory<SonyOnBoardingActivity> {
  }
}
