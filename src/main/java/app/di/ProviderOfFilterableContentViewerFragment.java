/*
 * Injector contract for FilterableContentViewerFragment, with a nested AndroidInjector.Factory
 * that creates the injector instance.
 */
package app.di;

import app.content.viewer.FilterableContentViewerFragment;
import dagger.android.AndroidInjector;

public interface ProviderOfFilterableContentViewerFragment extends AndroidInjector<FilterableContentViewerFragment> {
  interface ProviderOfFilterableContentViewerFragmentFactory extends AndroidInjector.Factory<FilterableContentViewerFragment> {

  }
}
