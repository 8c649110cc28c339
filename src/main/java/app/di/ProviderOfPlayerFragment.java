/*
 * Injector contract for PlayerFragment, with a nested AndroidInjector.Factory that creates it.
 */
package app.di;

import com.garlemex.deezer360.player.PlayerFragment;
import dagger.android.AndroidInjector;

public interface ProviderOfPlayerFragment extends AndroidInjector<PlayerFragment> {
  interface ProviderOfPlayerFragmentFactory extends AndroidInjector.Factory<PlayerFragment> {

  }
}
