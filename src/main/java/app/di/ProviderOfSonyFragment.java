/*
 * Injector contract for HaveATryFragment, with a nested AndroidInjector.Factory that creates it.
 */
package app.di;

import com.garlemex.deezer360.sony_onboarding.HaveATryFragment;
import dagger.android.AndroidInjector;

public interface ProviderOfSonyFragment extends AndroidInjector<HaveATryFragment> {
  interface ProviderOfSonyFragmentFactory extends AndroidInjector.Factory<HaveATryFragment> {

  }
}
