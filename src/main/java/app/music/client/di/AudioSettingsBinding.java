package app.music.client.di;

import com.garlemex.deezer360.settings.AudioSettingsActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger-Android injector for AudioSettingsActivity; the nested builder creates one per activity instance.
 */
public interface AudioSettingsBinding extends AndroidInjector<AudioSettingsActivity> {
  interface AudioSettingsBuilder extends AndroidInjector.Factory<AudioSettingsActivity> {
  }
}
