/*
 * Relays media-session controller callbacks into the shared player controller, storing metadata
 * and playback-state history there and publishing both through its LiveData fields. It also posts
 * a sticky queue event for selected playback states. Null arguments are ignored in both callbacks.
 */
package app.player.controller;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.player.model.QueueTrackEvent;
import app.jukebox.track.ExtendedTrackData;

import org.greenrobot.eventbus.EventBus;

public final class MediaControllerCallback extends MediaControllerCompat.Callback {
   public final MockedPlayerController player;

   @Override
   public final void onMetadataChanged(MediaMetadataCompat metadata) {
      if (metadata != null) {
         String tag = PlayerControllerTag.TAG;
         Object[] logArgs = new Object[]{metadata};
         MockedPlayerController player = this.player;
         // The player keeps the latest metadata so later readers see it. It is only published when
         // the stored value is non-null, which the outer null check already ensures.
         player.metadata = metadata;
         MediaMetadataCompat currentMetadata = player.metadata;
         if (currentMetadata != null) {
            player._metadataData.postValue(currentMetadata);
         }

      }
   }

   @Override
   public final void onPlaybackStateChanged(PlaybackStateCompat state) {
      if (state != null) {
         String tag = PlayerControllerTag.TAG;
         Object[] logArgs = new Object[]{this.player.playbackStateHistory.getCurrentPlaybackState(), state};
         PlayerPlaybackStates history = this.player.playbackStateHistory;
         MediaControllerCompat controller = this.player.mediaController;
         // The history records the state the controller reports now rather than the argument, and
         // the LiveData then publishes whatever the history treats as current.
         history.addPlaybackState(controller.getPlaybackState());
         this.player._playbackStateData.postValue(this.player.playbackStateHistory.getCurrentPlaybackState());
         // PlaybackStateCompat codes stopped (1), paused (2), playing (3) and buffering (6) each
         // post a sticky QueueTrackEvent carrying the current track, so subscribers that register
         // later still get the last one; any other state posts nothing.
         switch (state.getState()) {
         case 1: {
            MockedPlayerController player = this.player;
            EventBus eventBus = player.eventBus;
            ExtendedTrackData track = player.currentTrack;
            eventBus.postSticky((Object) (new QueueTrackEvent(6, track)));
            return;
         }
         case 2: {
            MockedPlayerController player = this.player;
            EventBus eventBus = player.eventBus;
            ExtendedTrackData track = player.currentTrack;
            eventBus.postSticky((Object) (new QueueTrackEvent(5, track)));
            return;
         }
         case 3: {
            MockedPlayerController player = this.player;
            EventBus eventBus = player.eventBus;
            ExtendedTrackData track = player.currentTrack;
            eventBus.postSticky((Object) (new QueueTrackEvent(4, track)));
            return;
         }
         case 6: {
            MockedPlayerController player = this.player;
            EventBus eventBus = player.eventBus;
            ExtendedTrackData track = player.currentTrack;
            eventBus.postSticky((Object) (new QueueTrackEvent(3, track)));
            return;
         }
         default:
         }
      }
   }

   public MediaControllerCallback(MockedPlayerController player) {
      this.player = player;
   }
}
