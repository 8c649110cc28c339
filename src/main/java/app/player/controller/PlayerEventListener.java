/*
 * Handles player engine events for the controller. Cache, playback and track-change callbacks do
 * nothing, and player errors are either recovered from or published. A received session token is
 * handed to the controller, and a failure there becomes a published error.
 */
package app.player.controller;

import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat;

import com.garlemex.core.legacy.cache.download.statistics.CacheMediaInformation;

import app.jukebox.CursorTrackList;
import app.jukebox.TrackOptions;
import app.jukebox.track.ExtendedTrackData;
import app.player.ErrorInfo;
import ext.mpegh.MpeghDecoderException;
import player.api.PlayerEventCallback;

public final class PlayerEventListener implements PlayerEventCallback {
   public final MockedPlayerController player;

   @Override
   public final void onCacheMediaInformation(CacheMediaInformation information) {
   }

   @Override
   public final void onPlaybackEvent(int event) {
   }

   @Override
   public final void onPlayerError(ErrorInfo error) {
      String message = error.message;
      String decoderExceptionName = MpeghDecoderException.class.getName();
      // MPEG-H decoder failures restart or skip the track instead of being reported
      if (kotlin.text.StringsKt.contains(message, decoderExceptionName, false)) {
         String tag = PlayerControllerTag.TAG;
         // The condition reduces to: not at the last queue position, or a non-zero repeat mode; at
         // the last position with repeat mode 0, nothing happens.
         if (((CursorTrackList) (Object) this.player.getAudioQueue()).isAtLastPosition() && this.player.getRepeatMode().resolveMode() != 0
                 || !((CursorTrackList) (Object) this.player.getAudioQueue()).isAtLastPosition()) {
            // Repeat mode 2 restarts the track by seeking to zero and resyncing play/pause; any
            // other mode goes through transport-control sync instead.
            if (this.player.getRepeatMode().resolveMode() == 2) {
               this.player.seekTo(0L);
               this.player.syncPlayPause();
            } else {
               this.player.syncTransportControls();
            }
         }
      } else {
         // Every other error reaches observers of the player-state LiveData unchanged.
         this.player._playerStateData.postValue(error);
      }

   }

   @Override
   public final void onSessionTokenReceived(MediaSessionCompat.Token token) {
      try {
         // The callee does not declare RemoteException; this keeps the catch below legal
         if (false) {
            throw (RemoteException) null;
         }
         MockedPlayerController.setSessionToken(this.player, token);
      } catch (RemoteException e) {
         e.printStackTrace();
         MockedPlayerController player = this.player;
         // The published error has no track attached and carries the caught exception.
         ErrorInfo errorInfo = new ErrorInfo((ExtendedTrackData) null, e, true);
         player._playerStateData.postValue(errorInfo);
      }

   }

   public PlayerEventListener(MockedPlayerController player) {
      this.player = player;
   }

   @Override
   public final void onTrackChanged(TrackOptions trackChangeInfo) {
   }
}
