/*
 * Rx consumer that turns a database cursor of playlist tracks into a list and posts it to the view
 * model's track list LiveData. The cursor is wrapped in a closeable list, and that list is closed
 * after posting whether or not posting fails.
 */
package app.playback;

import android.database.Cursor;

import app.data.model.AlbumCursorAdapter;
import app.data.model.CursorList;
import app.data.model.PlaylistTrackCursor;
import app.data.model.TrackForPlaylist;

import com.garlemex.deezer360.player.PlayerViewModel;

public final class CursorHandler<T> implements io.reactivex.functions.Consumer {
  public final PlayerViewModel model;
  
  public CursorHandler(PlayerViewModel paramPlayerViewModel) {
    model = paramPlayerViewModel;
  }
  
  @Override
  public void accept(Object paramObject) {
    try
    {
      Cursor paramCursor = (Cursor) paramObject;
      // The same cursor feeds both the adapter and its row reader.
      CursorList<TrackForPlaylist, PlaylistTrackCursor> localCursorList = new AlbumCursorAdapter(paramCursor, new PlaylistTrackCursor(paramCursor));
      Throwable failure = null;
      // closes the list afterwards, passing on any failure
      try
      {
        try
        {
          model.getTrackList().postValue(localCursorList.toList());
        }
        catch (Throwable thrown)
        {
          // Kept so that closeFinally can attach a failure raised while closing to this one
          // instead of hiding it.
          failure = thrown;
          throw failure;
        }
      }
      catch (Throwable thrown)
      {
        kotlin.io.CloseableKt.closeFinally(localCursorList, failure);
        throw thrown;
      }
      // Normal path: close with no pending failure.
      kotlin.io.CloseableKt.closeFinally(localCursorList, null);
    }
    catch (Throwable thrown)
    {
      // Any throwable leaves unwrapped; the generic helper lets a checked exception pass through a
      // method that declares none.
      throw rethrow(thrown);
    }
  }
  
  private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
    // The cast is erased at runtime, so it never fails and the original throwable is thrown as is.
    throw (E) thrown;
  }
}
