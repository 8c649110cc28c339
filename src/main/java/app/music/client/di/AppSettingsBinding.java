package app.music.client.di;

import com.garlemex.deezer360.settings.AppSettingsActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger-Android injector for AppSettingsActivity; the nested builder creates one per activity instance.
 */
public interface AppSettingsBinding extends AndroidInjector<AppSettingsActivity> {
  interface AppSettingsBuilder extends AndroidInjector.Factory<AppSettingsActivity> {
  }
}
