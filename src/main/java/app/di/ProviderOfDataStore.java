/*
 * Injector contract whose target is ArtistsFragment, with a nested factory type.
 */
package app.di;

import app.catalog.ArtistsFragment;
import dagger.android.AndroidInjector;

public interface ProviderOfDataStore extends AndroidInjector<ArtistsFragment> {
  interface ProviderOfDataStoreFactory extends AndroidInjector.Factory<ArtistsFragment> {

  }
}
