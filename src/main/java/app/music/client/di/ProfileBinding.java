package app.music.client.di;

import com.garlemex.deezer360.profile.ProfileActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger-Android injector for ProfileActivity; the nested builder creates one per activity instance.
 */
public interface ProfileBinding extends AndroidInjector<ProfileActivity> {
  interface ProfileBuilder extends AndroidInjector.Factory<ProfileActivity> {
  }
}
