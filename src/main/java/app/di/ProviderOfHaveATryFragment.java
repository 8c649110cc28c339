package app.di;

import com.garlemex.deezer360.sony_onboarding.HaveATryFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger-Android injector for HaveATryFragment; the nested Factory creates one per fragment instance.
 */
public interface ProviderOfHaveATryFragment extends AndroidInjector<HaveATryFragment> {
  interface ProviderOfHaveATryFragmentFactory extends AndroidInjector.Factory<HaveATryFragment> {
  }
}
