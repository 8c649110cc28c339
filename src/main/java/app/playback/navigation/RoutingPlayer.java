/*
 * Sits between a PlaybackController and an outer PlayerCallbacks listener, sending each request
 * either to tracks enqueued in a TrackQueue or to the controller's cursor-based navigation. It
 * builds the controller with itself as the controller's listener, so track changes, errors and
 * state updates pass through here before reaching listenerRef. onTrackChanged lets queued tracks
 * override the next track or take over playback. Repeat is refused while the current track is
 * playable, and skipping also while it is within preview. NoOpPlayer is an inert implementation
 * returning defaults.
 */
package app.playback.navigation;

import android.content.Context;

import app.jukebox.TrackOptions;
import c.c.a.j.download.CacheEventSink;
import app.player.PlaybackOptions;
import app.player.PlaybackState;
import app.jukebox.track.ExtendedTrackData;
import app.jukebox.track.ParcelableTrack;
import app.jukebox.track.TrackData;
import app.player.audio.TrackLengthChecker;
import app.playback.provider.PlaybackStore;
import app.playback.provider.QueueObserver;
import androidx.core.util.Pair;
import jukebox.history.SkipHistoryStore;

public class RoutingPlayer implements PlayerController {

   public static final String TAG = "k";
   /**
    * Current track from the last forwarded change, passed as previous on the next one.
    */
   public ExtendedTrackData lastItem;
   /**
    * Set together with lastItem and read by getCurrentTrack and by the repeat and skip guards.
    */
   public ExtendedTrackData pendingItem;
   public PlaybackOptions lastInfo;
   public final PlayerControls controller;
   public final TrackQueue ownerCheck;
   public final PlayerCallbacks listenerRef;
   public final TrackLengthChecker networkMonitor;

   public RoutingPlayer(Context context, SkipHistoryStore stateMachine, PlayerCallbacks listener, TrackLengthChecker lengthChecker, PlaybackStore store, CacheEventSink cacheSink, QueueObserver observer) {
      // The controller reports back to this object, so its callbacks pass through the overrides
      // below.
      this.controller = new PlaybackController(context, this, store, stateMachine, observer);
      this.ownerCheck = new TrackQueue(this, cacheSink);
      this.listenerRef = listener;
      this.networkMonitor = lengthChecker;
   }

   @Override
   public void restoreState(boolean userAction, int index, int position, int reason, boolean autoPlay, String origin, int mode) {
      this.controller.restoreState(userAction, index, position, reason, autoPlay, origin, mode);
   }

   @Override
   public boolean setMuted(boolean quiet) {
      return this.controller.setMuted(quiet);
   }

   @Override
   public boolean setRepeat(boolean quiet) {
      TrackData current = this.pendingItem;
      // A playable current track refuses repeat without asking the controller.
      if (current != null && current.isPlayable()) {
         return false;
      }
      return this.controller.setRepeat(quiet);
   }

   @Override
   public PlaybackState getStatus() {
      return this.controller.getStatus();
   }

   @Override
   public PlaybackOptions getLoadOptions() {
      return this.lastInfo;
   }

   @Override
   public boolean isBuffering() {
      return this.controller.isBuffering();
   }

   @Override
   public void onCompleted() {
      this.listenerRef.onCompleted();
   }

   @Override
   public void pause() {
      this.controller.pause();
   }

   @Override
   public ExtendedTrackData getNextTrack() {
      ExtendedTrackData track = this.ownerCheck.peekReadyTrack();
      // A ready queued track takes priority over the controller's next item.
      return track == null ? this.controller.getNextTrack() : track;
   }

   @Override
   public void onQueueEmpty() {
      this.listenerRef.onQueueEmpty();
   }

   @Override
   public boolean hasNext() {
      return this.controller.hasNext();
   }

   @Override
   public void onStop() {
      // When a queued track is ready, the end of the list is ignored. Otherwise the listener is
      // told and index 0 is loaded without user action.
      if (this.ownerCheck.peekReadyTrack() == null) {
         this.listenerRef.onStop();
         this.controller.loadTrack(0, false, "");
      }
   }

   @Override
   public void onError() {
      this.listenerRef.onError();
   }

   @Override
   public void skipNext() {
      // Queued tracks are played before the controller's list advances.
      if (this.ownerCheck.isQueueEmpty()) {
         String tag = TAG;
         this.controller.skipNext();
      } else {
         String tag = TAG;
         this.ownerCheck.playNextTrack();
      }
   }

   @Override
   public void setPlaying(boolean userAction) {
      String tag = TAG;
      Object[] args = {userAction};
      // Queued tracks are used only when the controller also has a next item, and then a user
      // action does nothing. The controller path passes true as userAction regardless.
      if (!this.ownerCheck.isQueueEmpty() && this.controller.getNextTrack() != null) {
         String queueTag = TAG;
         if (!userAction) {
            this.ownerCheck.playNextTrack();
         }
      } else {
         String controllerTag = TAG;
         this.controller.setPlaying(true);
      }
   }

   @Override
   public ParcelableTrack getCallbacks() {
      return this.controller.getCallbacks();
   }

   @Override
   public void setLoading(boolean loading) {
      this.listenerRef.setLoading(loading);
   }

   @Override
   public void onQueueChanged() {
      // Any change to the list discards the queued tracks.
      this.ownerCheck.clearQueue();
   }

   @Override
   public void loadTrack(int index, boolean userAction, String origin) {
      this.controller.loadTrack(index, userAction, origin);
   }

   @Override
   public boolean toggleFlag(boolean quiet, boolean countSkip) {
      TrackData current = this.pendingItem;
      // Skips are refused while the current track is playable or within its preview, before the
      // controller's quota is consulted.
      if (current != null && (current.isPlayable() || this.networkMonitor.isWithinPreview(this.pendingItem))) {
         return false;
      }
      return this.controller.toggleFlag(quiet, countSkip);
   }

   @Override
   public void onTrackEnqueued(TrackData track) {
      this.ownerCheck.enqueue(track);
   }

   @Override
   public ExtendedTrackData getCurrentTrack() {
      return this.pendingItem;
   }

   @Override
   public void onTrackChanged(ExtendedTrackData previous, ExtendedTrackData current, ExtendedTrackData next, PlaybackOptions options, TrackOptions trackOptions) {
      // When trackOptions.first is false and tracks are queued, the controller's index is rolled
      // back through release and a queued track plays instead. The listener is not told about the
      // controller's change.
      if (!trackOptions.first && !this.ownerCheck.isQueueEmpty()) {
         this.controller.release();
         this.ownerCheck.playNextTrack();
         return;
      }
      ExtendedTrackData upcoming;
      // For a playable track, next comes from the queue whenever it has entries, which gives null
      // if none is ready, and from the controller otherwise. For other tracks, a ready queued
      // track only overrides next.
      if (current.isPlayable()) {
         if (this.ownerCheck.isQueueEmpty()) {
            upcoming = this.controller.getNextTrack();
         } else {
            upcoming = this.ownerCheck.peekReadyTrack();
         }
         next = upcoming;
      } else if (!this.ownerCheck.isQueueEmpty()) {
         upcoming = this.ownerCheck.peekReadyTrack();
         if (upcoming != null) {
            next = upcoming;
         }
      }
      // previous comes from this object's lastItem rather than from the controller.
      this.listenerRef.onTrackChanged(this.lastItem, current, next, options, trackOptions);
      this.lastItem = current;
      this.pendingItem = current;
      this.lastInfo = options;
   }

   @Override
   public void onStateChanged(TrackOptions options) {
      this.listenerRef.onStateChanged(options);
   }

   @Override
   public void onProgress(Pair<Long, Integer> requirement) {
      this.listenerRef.onProgress(requirement);
   }

   @Override
   public void release() {}

   /**
    * Inert PlayerController: queries return false, null or a new PlaybackState, and every other
    * call does nothing.
    */
   public static class NoOpPlayer implements PlayerController {

      @Override
      public PlaybackState getStatus() {
         return new PlaybackState();
      }

      @Override
      public ExtendedTrackData getCurrentTrack() {
         return null;
      }

      @Override
      public void loadTrack(int index, boolean userAction, String origin) {}

      @Override
      public void onProgress(Pair<Long, Integer> requirement) {}

      @Override
      public void onStateChanged(TrackOptions options) {}

      @Override
      public void onTrackEnqueued(TrackData track) {}

      @Override
      public void onTrackChanged(ExtendedTrackData previous, ExtendedTrackData current, ExtendedTrackData next, PlaybackOptions options, TrackOptions trackOptions) {}

      @Override
      public void setPlaying(boolean userAction) {}

      @Override
      public void restoreState(boolean userAction, int index, int position, int reason, boolean autoPlay, String origin, int mode) {}

      @Override
      public boolean toggleFlag(boolean quiet, boolean countSkip) {
         return false;
      }

      @Override
      public ParcelableTrack getCallbacks() {
         return null;
      }

      @Override
      public boolean setMuted(boolean quiet) {
         return false;
      }

      @Override
      public void onQueueChanged() {}

      @Override
      public boolean setRepeat(boolean quiet) {
         return false;
      }

      @Override
      public void setLoading(boolean loading) {}

      @Override
      public PlaybackOptions getLoadOptions() {
         return null;
      }

      @Override
      public boolean isBuffering() {
         return false;
      }

      @Override
      public void onCompleted() {}

      @Override
      public void release() {}

      @Override
      public void pause() {}

      @Override
      public ExtendedTrackData getNextTrack() {
         return null;
      }

      @Override
      public void onQueueEmpty() {}

      @Override
      public boolean hasNext() {
         return false;
      }

      @Override
      public void onStop() {}

      @Override
      public void onError() {}

      @Override
      public void skipNext() {}
   }
}
