/*
 * Tracks a position in a cursor-backed track list and turns navigation requests into track changes
 * reported to a PlayerCallbacks listener. Reload requests go through the command queue:
 * restoreState enqueues a command, drain reloads the loader, and processNextCommand, given the row
 * count, resolves a target index and calls refreshQueue. Next and previous moves ask the
 * QueueNavigator for a position, then restorePreviousPosition and startPlayback set preparedItem,
 * nextItem and playbackInfo and notify the listener. Skip permission combines the skip history
 * manager's code, capability bits and a timestamp quota. Most index updates happen while holding
 * stateLock.
 */
package app.playback.navigation;

import android.content.Context;
import android.text.TextUtils;

import app.jukebox.TrackOptions;
import app.player.PlaybackOptions;
import app.player.PlaybackState;
import app.jukebox.track.TrackInfo;
import app.jukebox.track.ExtendedTrackData;
import app.jukebox.track.ParcelableTrack;
import app.playback.provider.PlaybackStore;
import app.playback.provider.QueueObserver;
import app.queue.model.ChannelEntity;
import app.queue.model.QueueTrackEntity;
import androidx.core.util.Pair;
import com.crashlytics.android.Crashlytics;
import java.util.LinkedList;
import java.util.List;
import jukebox.history.HourlyQuota;
import jukebox.history.Quota;
import jukebox.history.SkipHistoryManager;
import jukebox.history.SkipHistoryState;
import jukebox.history.SkipHistoryStore;

public class PlaybackController implements PlayerControls, CursorHolder.CursorHolderCallback {
   public static final String TAG = "j";
   /**
    * Index of the track reported as nextItem. It is recomputed from the navigator each time a load
    * sets currentIndex.
    */
   public int pendingIndex;
   /**
    * Set to the row count minus 4 when a command is processed while currentItem is set.
    * isBuffering compares currentIndex against it.
    */
   public int trackCount;
   public ChannelEntity currentItem;
   public QueueTrackEntity preparedItem;
   public QueueTrackEntity nextItem;
   public PlaybackOptions playbackInfo;
   /**
    * Holds the index from before the last navigator-driven move so that release can roll back to
    * it. It is -1 before any move.
    */
   public int previousIndex = -1;
   public int currentIndex = -1;
   /**
    * Guards the index fields and the command queue. CommandQueue.drain and processNextCommand run
    * under it when called from this class.
    */
   public final Object stateLock = new Object();
   public final CursorHolder playerState;
   public final PlayerCallbacks listener;
   public final PlaybackStore focusManager;
   public final SkipHistoryStore stateMachine;
   public final QueueNavigator repeatPolicy;
   public final CommandQueue commandQueue;

   public PlaybackController(Context context, PlayerCallbacks listener, PlaybackStore focusManager, SkipHistoryStore stateMachine, QueueObserver observer) {
      this.playerState = new CursorTrackLoader(context, focusManager, this, observer);
      this.listener = listener;
      this.focusManager = focusManager;
      this.stateMachine = stateMachine;
      this.repeatPolicy = new QueueNavigator(this.playerState);
      this.commandQueue = new CommandQueue(this.playerState);
   }

   @Override
   public void restoreState(boolean userAction, int index, int position, int reason, boolean autoPlay, String origin, int mode) {
      String tag = TAG;
      Object[] args = {userAction, index};
      synchronized (this.stateLock) {
         CommandQueue queue = this.commandQueue;
         RefreshOptions options = new RefreshOptions(reason, userAction, index, position, autoPlay, origin, mode);
         queue.commands.add(options);
         this.commandQueue.drain();
      }
   }

   @Override
   public boolean setMuted(boolean quiet) {
      if (this.isQueueEmpty()) {
         return false;
      }
      // At index 0 with resolveMode() 0 this refuses without consulting the capability mask.
      if (this.currentIndex == 0 && this.getStatus().resolveMode() == 0) {
         return false;
      }
      // Allowed only when the skip manager's capability mask contains bit 16.
      return this.hasCapability(16L, quiet);
   }

   @Override
   public boolean setRepeat(boolean quiet) {
      if (this.isQueueEmpty()) {
         return false;
      }
      // Needs bit 256 in the capability mask.
      return this.hasCapability(256L, quiet);
   }

   @Override
   public PlaybackState getStatus() {
      return ((CursorTrackLoader) this.playerState).cursorCache.repeatMode;
   }

   @Override
   public PlaybackOptions getLoadOptions() {
      return this.playbackInfo;
   }

   @Override
   public boolean isBuffering() {
      if (this.currentItem == null) {
         String tag = TAG;
         return false;
      }
      boolean buffering;
      if (this.currentIndex >= this.trackCount) {
         buffering = true;
      } else {
         buffering = false;
      }
      String tag = TAG;
      Object[] args = {buffering, this.currentIndex, this.trackCount};
      return buffering;
   }

   public boolean isQueueEmpty() {
      boolean empty;
      synchronized (this.stateLock) {
         empty = ((CursorTrackLoader) this.playerState).getCount() == 0;
      }
      return empty;
   }

   @Override
   public void release() {
      synchronized (this.stateLock) {
         // Undoes the last restorePreviousPosition by putting back the saved index. preparedItem
         // and nextItem are left unchanged.
         this.currentIndex = this.previousIndex;
      }
   }

   @Override
   public void pause() {
      // Reports the outgoing item through applyResult, then asks the navigator for the previous
      // position.
      this.getStatus().applyResult(this.focusManager, this.currentItem);
      this.advanceToNext(this.getStatus());
   }

   @Override
   public ExtendedTrackData getNextTrack() {
      return this.nextItem;
   }

   public final boolean isAtLastIndex() {
      synchronized (this.stateLock) {
         int count = ((CursorTrackLoader) this.playerState).getCount();
         if (count != 0) {
            // With a count of 5, index 4 or beyond counts as last. An empty list is never at its
            // last index.
            return this.currentIndex >= count - 1;
         }
      }
      return false;
   }

   @Override
   public boolean hasNext() {
      ChannelEntity item = this.currentItem;
      // No current item, or an item of flag type 2, counts as having a next item. This value is
      // passed to the navigator's queries.
      return item == null || item.getFlagType() == 2;
   }

   @Override
   public void skipNext() {
      this.getStatus().applyResult(this.focusManager, this.currentItem);
      // Unlike setPlaying, this passes skip true and userAction false.
      this.advanceToNext(false, this.getStatus(), true);
   }

   @Override
   public ParcelableTrack getCallbacks() {
      return this.currentItem;
   }

   public final void advanceToNext(PlaybackState state) {
      synchronized (this.stateLock) {
         int count = ((CursorTrackLoader) this.playerState).getCount();
         if (count != 0) {
            QueueNavigator.PreviousResult result = this.repeatPolicy.previousResult(state, this.currentIndex, count, this.hasNext());
            // Moves only when the navigator says to play, and the move is never treated as
            // user-initiated.
            if (((PreviousRequest) result).play) {
               this.restorePreviousPosition(((PreviousRequest) result).newPosition, count, false);
            }
            return;
         }
         String tag = TAG;
      }
   }

   @Override
   public void setPlaying(boolean userAction) {
      this.advanceToNext(userAction, this.getStatus(), false);
   }

   public final void advanceToNext(boolean userAction, PlaybackState state, boolean skip) {
      String tag = TAG;
      Object[] args = {userAction};
      synchronized (this.stateLock) {
         int count = ((CursorTrackLoader) this.playerState).getCount();
         if (count == 0) {
            String emptyTag = TAG;
            return;
         }
         QueueTrackEntity current = ((CursorTrackLoader) this.playerState).getTrackAt(this.currentIndex);
         // A track with flag bit 0x80 or 0x10 blocks advancing entirely, including the skip-count
         // update below.
         if (current != null && ((current.flags & 0x80) == 128 || (current.flags & 0x10) == 16)) {
            return;
         }
         QueueNavigator.NextResult result = this.repeatPolicy.nextResult(state, this.currentIndex, count, this.hasNext(), skip);
         // The end of the queue is reported before any move. The listener may react, for example
         // RoutingPlayer reloading index 0 when no queued track is ready, and the navigator's play
         // result is still applied afterwards.
         if (((NextRequest) result).onQueueEnded) {
            this.listener.onStop();
         }
         if (((NextRequest) result).play) {
            this.restorePreviousPosition(((NextRequest) result).newPosition, count, userAction);
         }
         PlaybackStore store = this.focusManager;
         SkipHistoryManager manager = (SkipHistoryManager) this.stateMachine;
         SkipHistoryState settings = manager.quotaState;
         // -1 means skips are not limited
         long waitTime = 0L;
         // With no quota state, or history not yet loaded, 0 is sent. With 6 skips available and
         // no history, 6 is sent.
         if (settings != null) {
            if (settings.skipsAvailable <= 0) {
               waitTime = -1L;
            } else if (manager.loaded) {
               long now = System.currentTimeMillis();
               int maxSkips = manager.quotaState.skipsAvailable;
               LinkedList<Long> skipTimes = manager.history;
               waitTime = skipTimes == null ? maxSkips : ((HourlyQuota) manager.quota).remainingSkips(skipTimes, maxSkips, now);
            }
         }
         store.setSkipsAvailable(waitTime);
      }
   }

   public final void restorePreviousPosition(int index, int count, boolean userAction) {
      // Saves the old index first so that release can restore it.
      this.previousIndex = this.currentIndex;
      this.currentIndex = index;
      // pendingIndex decides which track startPlayback reports as next.
      this.pendingIndex = this.repeatPolicy.previousIndex(((CursorTrackLoader) this.playerState).cursorCache.repeatMode, this.currentIndex, count, this.hasNext());
      // Starts at position 0 with autoPlay true and reason 3.
      this.startPlayback(userAction, 0, new TrackOptions(true, false), true, 3);
   }

   @Override
   public void loadTrack(int index, boolean userAction, String origin) {
      // Reports the current item through applyResult, then loads the index at position 0 with
      // reason 3, keeping the caller's origin in the track options.
      this.getStatus().applyResult(this.focusManager, this.currentItem);
      this.refreshQueue(index, userAction, 0, 3, new TrackOptions(true, false, origin));
   }

   public final void refreshQueue(int index, boolean userAction, int position, int reason, TrackOptions options) {
      synchronized (this.stateLock) {
         int count = ((CursorTrackLoader) this.playerState).getCount();
         if (count == 0) {
            String tag = TAG;
            return;
         }
         // Skipped for single-track lists, so requesting the only track restarts it instead of
         // just updating the position.
         if (this.currentIndex == index && ((CursorTrackLoader) this.playerState).getCount() != 1) {
            String tag = TAG;
            Object[] args = {index};
            QueueTrackEntity track = ((CursorTrackLoader) this.playerState).getTrackAt(index);
            // Same track requested again: only refresh the position
            if (this.preparedItem != null && this.preparedItem.isSameItem((Object) track)) {
               String sameTag = TAG;
               this.focusManager.setPosition(this.currentIndex);
               this.listener.setLoading(userAction);
               return;
            }
         }
         // An out-of-range index leaves state unchanged. Unlike restorePreviousPosition,
         // previousIndex is not saved here. userAction is passed as autoPlay, while
         // startPlayback's own userAction is false.
         if (index >= 0 && index < count) {
            this.currentIndex = index;
            this.pendingIndex = this.repeatPolicy.previousIndex(((CursorTrackLoader) this.playerState).cursorCache.repeatMode, this.currentIndex, count, this.hasNext());
            this.startPlayback(false, position, options, userAction, reason);
         } else {
            String tag = TAG;
            Object[] args = {index};
         }
      }
   }

   @Override
   public boolean toggleFlag(boolean quiet, boolean countSkip) {
      if (this.isQueueEmpty()) {
         return false;
      }
      if (this.isAtLastIndex() && this.getStatus().resolveMode() == 0) {
         return false;
      }
      boolean allowed = false;
      SkipHistoryStore store = this.stateMachine;
      QueueTrackEntity current = this.preparedItem;
      int code = ((SkipHistoryManager) store).toSkipCode(current);
      // Codes 0 and 2 fall through to the allowed-actions check below. Code 1 uses the timed skip
      // quota, and any other code refuses.
      if (code != 0) {
         if (code == 1) {
            QueueTrackEntity prepared = this.preparedItem;
            // Bit 0x200 on the prepared track exempts it: the skip is allowed and is not recorded.
            boolean skipExempt = prepared != null && (prepared.flags & 0x200) == 512;
            // Without countSkip, code 1 is allowed without touching the quota.
            if (countSkip) {
               SkipHistoryManager manager = (SkipHistoryManager) this.stateMachine;
               SkipHistoryState settings = manager.quotaState;
               boolean granted;
               if (settings != null) {
                  // A quota state with no skips available means skips are unlimited: the history
                  // is cleared and the skip is granted.
                  if (!settings.hasSkipsAvailable()) {
                     manager.clearHistory();
                     granted = true;
                  } else if (!manager.loaded) {
                     granted = false;
                  } else {
                     int maxSkips = manager.quotaState.skipsAvailable;
                     if (manager.history == null) {
                        manager.history = new LinkedList<>();
                     }
                     long now = System.currentTimeMillis();
                     Quota<List<Long>> quota = manager.quota;
                     LinkedList<Long> skipTimes = manager.history;
                     if (!((HourlyQuota) quota).canSkip(skipTimes, maxSkips, now)) {
                        granted = false;
                     } else {
                        if (!skipExempt) {
                           // Keep at most maxSkips timestamps
                           if (manager.history.size() < maxSkips) {
                              manager.history.addLast(now);
                           } else {
                              // With maxSkips 6 and six stored times, the oldest is dropped before
                              // the new time is appended, so the size stays 6. The history is
                              // persisted afterwards.
                              manager.history.removeFirst();
                              manager.history.addLast(now);
                           }
                           manager.persistHistory();
                        }
                        granted = true;
                     }
                  }
               } else {
                  granted = false;
               }
               if (granted || skipExempt) {
                  allowed = true;
               }
            } else {
               allowed = true;
            }
            // A refusal is reported through onError unless quiet is set.
            if (!allowed && !quiet) {
               this.listener.onError();
            }
            return allowed;
         }
         if (code != 2) {
            return false;
         }
      }
      Pair requirement = ((SkipHistoryManager) this.stateMachine).getAllowedActions(code);
      // A non-zero second value in the pair means the action is blocked. The pair is passed to
      // onProgress unless quiet is set.
      if (((Integer) requirement.second).intValue() != 0) {
         if (!quiet) {
            this.listener.onProgress(requirement);
         }
         return false;
      }
      return true;
   }

   public final boolean hasCapability(long capability, boolean quiet) {
      SkipHistoryStore store = this.stateMachine;
      QueueTrackEntity current = this.preparedItem;
      int code = ((SkipHistoryManager) store).toSkipCode(current);
      // Only codes 0, 1 and 2 have an allowed-actions mask; any other code refuses.
      if (code != 0 && code != 1 && code != 2) {
         return false;
      }
      Pair requirement = ((SkipHistoryManager) this.stateMachine).getAllowedActions(code);
      // Every requested bit must be present. A mask of 0x110 grants both 16 and 256, while 0x10
      // grants only 16.
      if ((((Long) requirement.first).longValue() & capability) == capability) {
         return true;
      }
      // On refusal the listener is notified only when quiet is false and the pair's second value
      // is non-zero.
      if (!quiet && ((Integer) requirement.second).intValue() != 0) {
         this.listener.onProgress(requirement);
      }
      return false;
   }

   @Override
   public ExtendedTrackData getCurrentTrack() {
      return this.preparedItem;
   }

   public void startPlayback(boolean userAction, int position, TrackOptions options, boolean autoPlay, int reason) {
      // The position is published even when no track exists at currentIndex; in that case nothing
      // else changes.
      this.focusManager.setPosition(this.currentIndex);
      QueueTrackEntity track = ((CursorTrackLoader) this.playerState).getTrackAt(this.currentIndex);
      if (track != null) {
         String tag = TAG;
         Object[] args = {this.currentIndex, autoPlay};
         QueueTrackEntity previous = this.preparedItem;
         this.preparedItem = track;
         boolean single;
         // In a single-track list the current track doubles as the next one instead of
         // pendingIndex being read.
         if (((CursorTrackLoader) this.playerState).getCount() == 1) {
            single = true;
         } else {
            single = false;
         }
         if (!single) {
            track = ((CursorTrackLoader) this.playerState).getTrackAt(this.pendingIndex);
         }
         this.nextItem = track;
         this.playbackInfo = new PlaybackOptions(autoPlay, position, userAction, reason, single);
         // The listener receives the replaced track as previous.
         this.listener.onTrackChanged(previous, this.preparedItem, this.nextItem, this.playbackInfo, options);
         PlaybackState state = this.focusManager.getRepeatMode();
         PlaybackStore store = this.focusManager;
         QueueTrackEntity current = this.preparedItem;
         ChannelEntity channel = ((CursorTrackLoader) this.playerState).currentRecord;
         // enabled becomes true only for a MOD listen type when the loader has no currentRecord.
         // It is written back only when it changes, but it is always written as false when track
         // info is missing.
         if (current != null && current.getTrackInfo() != null) {
            boolean enabled = false;
            if (current.getTrackInfo().getListenType() == TrackInfo.ListenType.MOD && channel == null) {
               enabled = true;
            }
            if (enabled != state.enabled.booleanValue()) {
               state.enabled = enabled;
               store.setRepeatMode(state);
            }
         } else {
            state.enabled = false;
            store.setRepeatMode(state);
         }
      }
   }

   public void processNextCommand(int count) {
      synchronized (this.stateLock) {
         CommandQueue queue = this.commandQueue;
         // Clears busy before the final drain so that the next queued command can start a reload.
         // Queue.remove throws on an empty queue, so this must follow a drain that found a
         // command.
         queue.busy = false;
         QueuedCommand command = queue.commands.remove();
         RefreshOptions options = (RefreshOptions) command;
         String tag = TAG;
         Object[] args = {options.startInstantly, options.positionAfterLoad, options.startTimeAfterLoad, options.loadedAtStartUp, options.tag, this.previousIndex, this.currentIndex, this.pendingIndex};
         if (this.currentItem != null) {
            // Example: 10 rows give a trackCount of 6.
            this.trackCount = count - 1 - 3;
            String countTag = TAG;
            Object[] countArgs = {this.trackCount, count};
         }
         int requested = options.positionAfterLoad;
         QueueTrackEntity requestedTrack = ((CursorTrackLoader) this.playerState).getTrackAt(requested);
         boolean changed;
         if (requestedTrack != null || this.preparedItem != null) {
            QueueTrackEntity prepared = this.preparedItem;
            // A change is detected when there was no prepared item, or when the requested row
            // differs from the prepared one in index, uniqueId or track-info container. A missing
            // requested row never counts as a change.
            if (prepared == null || requestedTrack != null && (requested != this.currentIndex || !TextUtils.equals(requestedTrack.uniqueId, prepared.uniqueId) || (requestedTrack.getTrackInfo() == null ? this.preparedItem.getTrackInfo() != null : !requestedTrack.getTrackInfo().isSameContainer(this.preparedItem.getTrackInfo())))) {
               changed = true;
            } else {
               changed = false;
            }
         } else {
            changed = false;
         }
         if (changed) {
            // The outgoing item is reported before the reload replaces it.
            this.getStatus().applyResult(this.focusManager, this.currentItem);
         }
         String indexTag = TAG;
         Object[] indexArgs = {this.currentIndex, options.positionAfterLoad};
         int target = options.positionAfterLoad;
         // -1 keeps the current track. With no index yet, it starts at the observer's position
         // when there is no currentItem, at 0 when the command was not loaded at startup, and
         // otherwise stays -1. With an index, it reloads only if the row there now has a different
         // uniqueId.
         if (target == -1) {
            if (this.currentIndex < 0) {
               if (this.currentItem == null) {
                  QueueObserver observer = ((CursorTrackLoader) this.playerState).cursorCache;
                  observer.updatePos();
                  target = observer.pos;
               } else if (!options.loadedAtStartUp) {
                  target = 0;
               }
               String startTag = TAG;
               Object[] startArgs = {this.currentIndex, options.positionAfterLoad};
            } else {
               QueueTrackEntity current = ((CursorTrackLoader) this.playerState).getTrackAt(this.currentIndex);
               if (current != null && this.preparedItem != null && !TextUtils.equals(current.uniqueId, this.preparedItem.uniqueId)) {
                  String movedTag = TAG;
                  target = this.currentIndex;
               }
            }
         } else if (target == -2) {
            // -2 adopts the observer's position as the current index without reloading.
            QueueObserver observer = ((CursorTrackLoader) this.playerState).cursorCache;
            observer.updatePos();
            this.currentIndex = observer.pos;
            target = -1;
         } else if (target == -3) {
            // -3 asks the navigator for the next index.
            target = this.repeatPolicy.nextIndex(((CursorTrackLoader) this.playerState).cursorCache.repeatMode, this.currentIndex, count, this.hasNext());
         }
         if (target != -1) {
            // A resolved target loads with the command's start time as position and its stream
            // type as reason. Otherwise only the state listener is told.
            this.refreshQueue(target, options.startInstantly, options.startTimeAfterLoad, options.streamType, new TrackOptions(false, options.loadedAtStartUp, options.tag));
         } else {
            // Queue edit type 4 at the last index reports completion.
            if (options.queueEditType == 4 && this.isAtLastIndex()) {
               this.listener.onCompleted();
            }
            this.listener.onStateChanged(new TrackOptions(false, options.loadedAtStartUp, options.tag));
         }
         // onQueueEmpty is called and the next command drained whichever branch ran.
         this.listener.onQueueEmpty();
         this.commandQueue.drain();
      }
   }

   public static TrackInfo.ListenType getListenType(ExtendedTrackData track) {
      // The cast assumes a QueueTrackEntity. Missing track info is logged to Crashlytics and
      // yields null rather than throwing.
      QueueTrackEntity entity = (QueueTrackEntity) track;
      TrackInfo context = entity.getTrackInfo();
      if (context == null) {
         String tag = TAG;
         Object[] args = {entity};
         Crashlytics.logException(new IllegalStateException("An audio context should never be null !!! " + entity));
         return null;
      }
      return context.getListenType();
   }
}
