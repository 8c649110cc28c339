/*
 * Injector contract for the configuration fragment imported above, with a nested
 * AndroidInjector.Factory that creates the injector.
 */
package app.di;

import com.garlemex.deezer360.sony_onboarding.OptimizeSonyConfigurationFragment;
import dagger.android.AndroidInjector;

public interface ProviderOfOptimizeFragment extends AndroidInjector<OptimizeSonyConfigurationFragment> {
  interface ProviderOfOptimizeFragmentFactory extends AndroidInjector.Factory<OptimizeSonyConfigurationFragment> {

  }
}
