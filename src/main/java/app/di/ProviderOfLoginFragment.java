/*
 * Injector contract for LoginFragment, with a nested AndroidInjector.Factory that creates it.
 */
package app.di;

import com.garlemex.deezer360.login.LoginFragment;
import dagger.android.AndroidInjector;

public interface ProviderOfLoginFragment extends AndroidInjector<LoginFragment> {
  interface ProviderOfLoginFragmentFactory extends AndroidInjector.Factory<LoginFragment> {

  }
}
