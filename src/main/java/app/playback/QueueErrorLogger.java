/*
 * Rx error consumer shared as one instance; accept casts the value to Throwable, reads the view
 * model tag and returns normally.
 */
package app.playback;

public final class QueueErrorLogger<T> implements io.reactivex.functions.Consumer {
  public static final QueueErrorLogger INSTANCE = new QueueErrorLogger<>();
  
  @Override
  public void accept(Object paramObject) {
    Throwable throwable = (Throwable) paramObject;
    String tag = PlayerViewModelTags.tag;
  }
}
