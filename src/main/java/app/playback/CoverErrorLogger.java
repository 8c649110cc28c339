/*
 * Rx error consumer shared as one instance; accept casts the value to Throwable, reads the player
 * fragment tag and returns normally.
 */
package app.playback;

public final class CoverErrorLogger<T> implements io.reactivex.functions.Consumer {
  public static final CoverErrorLogger INSTANCE = new CoverErrorLogger<>();
  
  @Override
  public void accept(Object paramObject) {
    Throwable throwable = (Throwable) paramObject;
    String tag = PlayerFragmentTags.tag;
  }
}
