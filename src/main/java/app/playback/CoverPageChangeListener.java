/*
 * Turns user swipes on the cover ViewPager into playback navigation. Scroll-state callbacks set a
 * dragging flag when a drag turns into settling and clear it when settling ends idle.
 * onPageSelected reads that flag and compares the new page with the last selected one. It then
 * skips forward, skips back, or re-queues at the chosen index. Selections made while not dragging
 * only update the remembered position.
 */
package app.playback;

import androidx.viewpager.widget.ViewPager;

import app.playback.provider.PlaybackState;
import app.playback.provider.PlaybackStore;
import app.jukebox.track.ExtendedTrackData;
import app.jukebox.track.TrackInfo;
import app.player.controller.MockedPlayerController;
import app.player.controller.PlayerControllerTag;

import com.garlemex.deezer360.player.PlayerFragment;

import java.util.List;

public final class CoverPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  public boolean dragging;
  public final PlayerFragment fragment;
  public int lastState;
  public int lastPosition;
  
  public CoverPageChangeListener(PlayerFragment paramPlayerFragment)
  {
    fragment = paramPlayerFragment;
    // -1 means no scroll state or page has been seen yet.
    lastState = -1;
    lastPosition = -1;
  }
  
  @Override
  public void onPageScrollStateChanged(int paramInt)
  {
    // a page change counts as a user swipe when dragging turned into settling
    if (lastState == 1 && paramInt == 2) {
      dragging = true;
    } else if (lastState == 2 && paramInt == 0) {
      // Settling that ends idle (2 then 0) closes the swipe, so later page changes made by code
      // are not taken as user input.
      dragging = false;
    }
    lastState = paramInt;
  }
  
  @Override
  public void onPageSelected(int newIndex)
  {
    String str = PlayerFragmentTags.tag;
    Object[] args = {lastPosition, newIndex, dragging};
    if (dragging)
    {
      int previousPosition = lastPosition;
      // One page past the last position skips forward, e.g. 3 to 4; one page before it skips back,
      // e.g. 4 to 3.
      if (previousPosition == newIndex - 1) {
        PlayerFragment.skipToNext(fragment);
      } else if (previousPosition == newIndex + 1) {
        fragment.getViewModel().skipToPrevious();
      } else {
        // Any jump of more than one page is handled here; the controller reports current index -1
        // when it has no current track.
        MockedPlayerController controller = fragment.getPlayerController();
        int currentIndex;
        if (controller.currentTrack == null) {
          currentIndex = -1;
        } else {
          currentIndex = ((PlaybackStore) controller.audioQueueProviderHelper).getPosition();
        }
        // Only re-queues when the target differs from the current index and lies inside the active
        // track list; e.g. index 7 with 5 tracks is ignored.
        if (newIndex != currentIndex && newIndex < controller.getActiveTracks().size() && newIndex >= 0) {
          ExtendedTrackData trackInfo = controller.getActiveTracks().get(newIndex);
          List<ExtendedTrackData> tracks = controller.getActiveTracks();
          TrackInfo queueContext = MockedPlayerController.getAudioContext(controller);
          // The edit reposts the same active tracks and audio context, with a default playback
          // state positioned at newIndex.
          PlaybackState config = PlaybackState.createDefault();
          config.position = newIndex;
          controller.postQueueEdit(tracks, queueContext, config, trackInfo, true, "");
        }
        String controllerTag = PlayerControllerTag.TAG;
        Object[] controllerArgs = {currentIndex, newIndex};
      }
    }
    // Recorded for every selection, dragged or not, so the next comparison starts from the page
    // actually shown.
    lastPosition = newIndex;
  }
  
  @Override
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {}
}
