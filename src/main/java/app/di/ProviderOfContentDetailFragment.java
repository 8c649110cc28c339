/*
 * Injector contract for ContentDetailFragment, with a nested AndroidInjector.Factory that creates
 * it.
 */
package app.di;

import app.content.detail.ContentDetailFragment;
import dagger.android.AndroidInjector;

public interface ProviderOfContentDetailFragment extends AndroidInjector<ContentDetailFragment> {
  interface ProviderOfContentDetailFragmentFactory extends AndroidInjector.Factory<ContentDetailFragment> {

  }
}
