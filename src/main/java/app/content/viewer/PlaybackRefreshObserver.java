/*
 * Redraws the whole fragment list whenever the player's playback state changes, so the bricks can
 * reflect what is currently playing.
 */
package app.content.viewer;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.content.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackRefreshObserver<T>
  implements Observer<PlaybackStateCompat>
{
  public final ContentViewerFragment fragment;

  public PlaybackRefreshObserver(ContentViewerFragment paramContentViewerFragment)
  {
    fragment = paramContentViewerFragment;
  }
  
  @Override
  public final void onChanged(PlaybackStateCompat paramPlaybackStateCompat)
  {
    // findViewById returns null when the fragment has no view, and the following check then
    // throws; the view-lifecycle registration keeps this from happening.
    Object localObject = (RecyclerView)fragment.findViewById(ViewIds.recyclerView);
    Intrinsics.checkExpressionValueIsNotNull(localObject, "recyclerView");
    localObject = ((RecyclerView)localObject).getAdapter();
    // If no adapter is attached yet, nothing is refreshed.
    if (localObject != null) {
      ((RecyclerView.Adapter)localObject).notifyDataSetChanged();
    }
  }
}
