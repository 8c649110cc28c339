package app.music.client.di;

import com.garlemex.deezer360.login.StartupActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger-Android injector for StartupActivity; the nested builder creates one per activity instance.
 */
public interface StartupBinding extends AndroidInjector<StartupActivity> {
  interface StartupBuilder extends AndroidInjector.Factory<StartupActivity> {
  }
}
