/*
 * Rx consumer that receives a favourite flag for one track. It stores the flag on the track and
 * pushes new player data to the fragment. It then makes sure the cover pager shows the queue's
 * tracks, and finally asks the fragment to update the shown cover page. The pager adapter is
 * created when absent and replaced only when its track list no longer equals the queue's, so an
 * unchanged queue keeps its adapter and pages.
 */
package app.playback;

import android.content.Context;

import androidx.viewpager.widget.PagerAdapter;

import app.content.ViewIds;
import app.content.model.PlayerData;
import app.jukebox.track.TrackData;
import app.player.controller.PlayerContentModel;
import app.player.covers.TrackCoverPagerAdapter;

import com.garlemex.deezer360.player.PlayerFragment;
import com.garlemex.uikit.widgets.views.RtlViewPager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CoverUpdater<T> implements io.reactivex.functions.Consumer {
  public final PlayerFragment fragment;
  public final TrackData track;
  public final PlayerContentModel queueData;
  
  public CoverUpdater(PlayerFragment paramPlayerFragment, TrackData paramTrackData, PlayerContentModel paramPlayerContentModel) {
    fragment = paramPlayerFragment;
    track = paramTrackData;
    queueData = paramPlayerContentModel;
  }
  
  @Override
  public void accept(Object paramObject) {
    Boolean isFavorite = (Boolean) paramObject;
    String tag = PlayerFragmentTags.tag;
    Object[] args = new Object[2];
    TrackData currentTrack = track;
    args[0] = currentTrack;
    args[1] = isFavorite;
    // The track is changed in place before it is wrapped, so the track and the new PlayerData
    // carry the same flag.
    currentTrack.setFavorite(isFavorite.booleanValue());
    TrackData dataTrack = track;
    boolean favorite = isFavorite;
    PlayerData playerData = new PlayerData(dataTrack, favorite);
    PlayerFragment.updateTrackData(fragment, playerData);
    // requireView throws when the fragment has no view, so this consumer must only run while the
    // view exists.
    RtlViewPager localRtlViewPager = (RtlViewPager) fragment.requireView().findViewById(ViewIds.coverViewPager);
    if (localRtlViewPager.getAdapter() == null)
    {
      // First load: a new adapter over the queue tracks.
      RtlViewPager pager = (RtlViewPager) fragment.requireView().findViewById(ViewIds.coverViewPager);
      Context context = fragment.requireContext();
      List<TrackData> queueTracks = queueData.queueTracks;
      pager.setAdapter(new TrackCoverPagerAdapter(context, queueTracks));
      String adapterTag = PlayerFragmentTags.tag;
    }
    else
    {
      RtlViewPager pager = (RtlViewPager) fragment.requireView().findViewById(ViewIds.coverViewPager);
      PagerAdapter adapter = pager.getAdapter();
      // An adapter of any other type becomes null here and is left untouched.
      TrackCoverPagerAdapter coverAdapter = (TrackCoverPagerAdapter) (!(adapter instanceof TrackCoverPagerAdapter) ? null : adapter);
      if (coverAdapter != null)
      {
        List<TrackData> otherTracks = queueData.queueTracks;
        // only replace the adapter when the queue tracks changed
        if (!Intrinsics.areEqual(coverAdapter.getTracks(), otherTracks))
        {
          RtlViewPager localRtlViewPager1 = (RtlViewPager) fragment.requireView().findViewById(ViewIds.coverViewPager);
          Context context = fragment.requireContext();
          List<TrackData> queueTracks = queueData.queueTracks;
          localRtlViewPager1.setAdapter(new TrackCoverPagerAdapter(context, queueTracks));
          String adapterTag = PlayerFragmentTags.tag;
        }
      }
    }
    // Runs on every path, so the cover page is synced even when the adapter was kept.
    PlayerFragment.updateCoverPage(fragment);
  }
}
