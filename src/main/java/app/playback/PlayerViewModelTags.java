/*
 * Holds the player view model's simple class name, computed once, for use as a shared log tag.
 */
package app.playback;

import com.garlemex.deezer360.player.PlayerViewModel;

public final class PlayerViewModelTags {
  public static final String tag;
  
  static {
    String str = PlayerViewModel.class.getSimpleName();
    tag = str;
  }
}
