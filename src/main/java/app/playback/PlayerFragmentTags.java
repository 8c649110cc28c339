/*
 * Holds the player fragment's simple class name, computed once, for use as a shared log tag.
 */
package app.playback;

import com.garlemex.deezer360.player.PlayerFragment;

public final class PlayerFragmentTags {
  public static final String tag;
  
  static {
    String str = PlayerFragment.class.getSimpleName();
    tag = str;
  }
}
