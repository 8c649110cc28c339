/*
 * Injector contract for ContentViewerFragment, with a nested AndroidInjector.Factory that creates
 * it.
 */
package app.di;

import app.content.viewer.ContentViewerFragment;
import dagger.android.AndroidInjector;

public interface ProviderOfContentViewerFragment extends AndroidInjector<ContentViewerFragment> {
  interface ProviderOfContentViewerFragmentFactory extends AndroidInjector.Factory<ContentViewerFragment> {

  }
}
