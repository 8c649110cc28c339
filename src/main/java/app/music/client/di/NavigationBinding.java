package app.music.client.di;

import com.garlemex.deezer360.navigation.NavigationActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger-Android injector for NavigationActivity; the nested builder creates one per activity instance.
 */
public interface NavigationBinding extends AndroidInjector<NavigationActivity> {
  interface NavigationBuilder extends AndroidInjector.Factory<NavigationActivity> {
  }
}
