/*
 * Injector contract for FavoriteTracksFragment, with a nested AndroidInjector.Factory that creates
 * the injector.
 */
package app.di;

import app.content.detail.FavoriteTracksFragment;
import dagger.android.AndroidInjector;

public interface ProviderOfFavoriteTracksFragment extends AndroidInjector<FavoriteTracksFragment> {
  interface ProviderOfFavoriteTracksFragmentFactory extends AndroidInjector.Factory<FavoriteTracksFragment> {

  }
}
