/*
 * Plays a playlist through a pool of three PlaybackControllers, so the next track can be prepared
 * on a spare controller and switched to either directly or with a volume crossfade. queue[i] holds
 * the track loaded into players[i]. currentIndex, lastIndex and preloadIndex mark the slot in use,
 * the slot fading out and the slot being preloaded, and findFreePlayer picks a slot that is none
 * of these. queueSourcesWithConfig drives each switch through applyTransition and then preloads
 * the next track. ChannelFadeHandler ramps the volumes on the given Looper and finishes the switch
 * in onFadeEnd. A PlaybackTimer runs ProgressChecker to report positions and to raise
 * onStateChanged near a track's end.
 */
package app.player;

import android.os.Looper;
import app.jukebox.track.ExtendedTrackData;
import app.jukebox.track.TrackData;
import app.player.audio2.PlayerFactory;
import app.time.Duration;
import app.time.MillisDuration;
import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * PlaylistPlayer has playlist to switch player
 */

public class PlaylistPlayer implements MediaPlayer{
    /**
     * Periodic tick from the PlaybackTimer. It reports the position when it has moved during
     * playback, and raises onStateChanged at most once per track when the position passes the
     * point where the next switch should begin.
     */
    private class ProgressChecker implements Runnable {
        @Override
        public void run() {
            // Ticks that arrive after release() do nothing.
            if(released){
                return;
            }

            ExtendedTrackData track = getCurrentTrack();

            // With nothing loaded the timer is stopped. A later onPlaybackStart restarts it, from
            // play, queueSourcesWithConfig, or a sink seeing newState 4.
            if(track == null){
                scheduler.onPlaybackStop();
                return;
            }

            PlaybackController player = getCurrentPlayer();
            if(player == null){
                scheduler.onPlaybackStop();
                return;
            }

            int position = player.getCurrentPosition();
            long duration = player.getDuration();

            // Only a changed position on a playing controller is reported, so a paused controller
            // does not send identical updates every tick.
            if(position != lastPosition && player.isPlaying()){
                lastPosition = position;

                listener.onBufferUpdate(track, lastPosition, duration);

                // Sponsored and explicit tracks never get the early end-of-track signal.
                if(track.isSponsored() || track.isExplicit()){
                    return;
                }

                // The signal point is 750 ms before the end. It moves earlier by the fade length
                // when clock is above 250 ms, and the fade is capped at a third of the duration.
                // Example: duration 180000 and clock 6000 give t = 180000 - 750 - 6000 = 173250
                // with faded true. With duration 9000 the fade is capped at 3000, so t = 5250.
                // Only state 1 is checked, so no signal fires during a fade.
                if(state == 1) {
                    long t = duration - 750;
                    boolean faded = false;

                    // clock must be a MillisDuration; any other Duration makes this cast throw
                    // ClassCastException.
                    if (((MillisDuration)clock).millis > 250L) {
                        long fade = Math.min(((MillisDuration)clock).millis, duration / 3);
                        t -= fade;
                        faded = true;
                    }

                    // suppressed limits this to one call per track until queueSourcesWithConfig
                    // resets it. faded tells the listener whether the fade offset moved the point.
                    if (lastPosition > t && !track.isPlayable() && !suppressed) {
                        listener.onStateChanged(track, faded);
                        suppressed = true;
                    }
                }
            }
        }
    }

    /**
     * Reports the current position without ProgressChecker's change check or end-of-track logic.
     */
    private class PositionUpdater implements Runnable {
        @Override
        public void run() {
            PlaybackController player = getCurrentPlayer();
            if(player != null && getCurrentTrack() != null) {
                listener.onBufferUpdate(getCurrentTrack(), player.getCurrentPosition(), player.getDuration());
            }
        }
    }

    /**
     * Event listener bound to one slot index. Events are forwarded only when that slot currently
     * matters, so a preloading or idle controller does not reach the app listener.
     */
    private class PlayerEventRelay implements PlaybackEventListener {
        public final int index;

        public PlayerEventRelay(int index) {
            this.index = index;
        }

        @Override
        public void onPositionChanged(ExtendedTrackData track, long position) {
            // Seek results are relayed only from the current slot.
            if(index != currentIndex){
                return;
            }

            listener.onSeekCompleted(track, position);
        }

        @Override
        public synchronized void onStarted(ExtendedTrackData track) {
            // Start events pass for both the current slot and the slot fading out.
            if(index != currentIndex && index != lastIndex){
                return;
            }

            // loading is true only for the current slot while state is 1. During a fade (state 2),
            // or for the outgoing slot, it is reported as false.
            boolean loading = state == 1 && index == currentIndex;
            listener.onLoadingChanged(track, loading);
        }

        @Override
        public void onVolumeChanged(ExtendedTrackData track, float volume) {
            if(index != currentIndex){
                // only relay volume of current player
                return;
            }

            listener.onVolumeChanged(track, volume);
        }

        @Override
        public void onError(ExtendedTrackData track, Exception error, boolean recoverable) {
            // Every slot's errors go through onPlayerError, which decides by the slot's role.
            PlaybackController player = players[index];
            if(player==null){
                return;
            }
            onPlayerError(index, track, error, recoverable, player);
        }
    }

    /**
     * Default listener, also restored by release(), so the listener field is never null.
     */
    public static class NoOpListener implements MediaPlayerListener {
        @Override
        public void onMediaStarted(ExtendedTrackData track) {

        }

        @Override
        public void onVolumeChanged(ExtendedTrackData track, float newVolume) {

        }

        @Override
        public void onPositionChanged(ExtendedTrackData track, long currentTimeMillis) {

        }

        @Override
        public void onBufferUpdate(ExtendedTrackData track, long timeMillis, long bufferedTimeMillis) {

        }

        @Override
        public void onTrackChanged(ExtendedTrackData track, ExtendedTrackData nextTrack) {

        }

        @Override
        public void onError(ExtendedTrackData track, Exception error, boolean recoverable) {

        }

        @Override
        public void onStateChanged(ExtendedTrackData track, boolean tentative) {

        }

        @Override
        public void onMediaPaused(ExtendedTrackData track) {

        }

        @Override
        public void onSeekCompleted(ExtendedTrackData track, long positionMillis) {

        }

        @Override
        public void onLoadingChanged(ExtendedTrackData track, boolean isLoading) {

        }

        @Override
        public void onMediaStopped(ExtendedTrackData track) {

        }

        @Override
        public void onMediaCompleted(ExtendedTrackData track) {

        }

        @Override
        public void onMediaReleased(ExtendedTrackData track) {

        }
    }

    /**
     * Crossfade driver running on the Looper given to PlaylistPlayer. onFadeStart captures the
     * outgoing (lastIndex) and incoming (currentIndex) controllers, and onFadeStep ramps them
     * toward the playlist volume. onFadeEnd silences and cancels the outgoing controller and
     * returns the playlist to state 1. The playlist is held through a WeakReference, and the fade
     * cancels itself once that reference is cleared.
     */
    private static class ChannelFadeHandler extends VolumeFader {
        public final WeakReference<PlaylistPlayer> outerRef;
        public PlaybackController outgoingPlayer;
        public PlaybackController incomingPlayer;

        public ChannelFadeHandler(PlaylistPlayer playlist, Looper looper) {
            super(looper);
            this.outerRef = new WeakReference<>(playlist);
        }

        @Override
        public void onFadeStop() {
        }

        @Override
        public void onFadeEnd() {
            //stop player
            outgoingPlayer.setVolume(0);
            outgoingPlayer.cancel();

            PlaylistPlayer playlist = outerRef.get();
            if(playlist==null){
                return;
            }

            incomingPlayer.setVolume(playlist.volume);

            // Only the outgoing slot's queue entry is cleared; its controller stays in players for
            // reuse. Setting lastIndex to -1 makes the slot available to findFreePlayer again.
            if (playlist.lastIndex >= 0) {
                // release prev player
                playlist.queue[playlist.lastIndex] = null;
            }

            playlist.lastIndex = -1;
            // Back in state 1, setVolume applies directly again and ProgressChecker's end-of-track
            // check resumes.
            playlist.state = 1;

            // A next track that arrived while the fade ran is preloaded now. -2 is a negative
            // index, so preloadSource picks a free slot.
            if (playlist.pendingSource != null) {
                // set new preload
                playlist.preloadSource(playlist.pendingSource, -2, 3);
            }
        }

        @Override
        public void onFadeStart() {
            PlaylistPlayer playlist = outerRef.get();
            if(playlist==null){
                cancel2(false, true);
                return;
            }

            // Both slots must be set for the fade to have players to ramp; otherwise the fade is
            // cancelled.
            if (playlist.currentIndex < 0 || playlist.lastIndex < 0) {
                cancel2(false, true);
            } else {
                outgoingPlayer = playlist.players[playlist.lastIndex];
                incomingPlayer = playlist.players[playlist.currentIndex];
            }
        }

        @Override
        public void onFadeStep(float fader) {
            PlaylistPlayer playlist = outerRef.get();
            if(playlist==null){
                cancel2(false, true);
                return;
            }

            // playlist.volume is read on every step, so a setVolume during the fade moves the end
            // point of both ramps.
            outgoingPlayer.setVolume(interpolate(playlist.volume, 0f));
            incomingPlayer.setVolume(interpolate(0f, playlist.volume));
        }
    }

    public static final String logTag = "C";
    /**
     * Three slots allow a current, an outgoing and a preloaded controller at once. findFreePlayer
     * throws when all three roles are taken.
     */
    private static final int QUEUE_SIZE = 3;
    public final MediaPlayerListener noOpListener = new NoOpListener();

    /**
     * Slot indices into players and queue; -1 means none. currentIndex must change only through
     * setCurrentIndex, so that its StateChangeHandler is the only one enabled.
     */
    public int currentIndex;
    public int preloadIndex;
    public int lastIndex;

    /**
     * Last position ProgressChecker reported. queueSourcesWithConfig sets it one below the start
     * time so the first tick at that start still counts as a change.
     */
    public int lastPosition;

    /**
     * In state 0, getCurrentPlayer and getCurrentTrack return null. States 1 and 2 read slot
     * currentIndex, and 2 is set while a crossfade runs. Any other value makes those getters throw
     * IllegalStateException.
     */
    public int state;

    public float               volume  = 1.0f;
    public final ExtendedTrackData[]   queue   = new ExtendedTrackData[QUEUE_SIZE];
    /**
     * Next track held back while a fade runs; onFadeEnd preloads it.
     */
    public       ExtendedTrackData     pendingSource;

    public boolean released = false;
    /**
     * Crossfade length, replaced by setTrackSelector. A crossfade needs at least 250 ms, while
     * ProgressChecker applies the fade offset only above 250 ms. So at exactly 250 ms a crossfade
     * runs, but the signal stays at 750 ms before the end.
     */
    public Duration clock = new MillisDuration(0);
    public boolean suppressed;

    public MediaPlayerListener listener = noOpListener;

    public final PlaybackController[] players = new PlaybackController[QUEUE_SIZE];

    public PlaybackTimer       scheduler;
    public StateChangeHandler[]    sinks;

    public final VolumeFader      handler;

    /**
     * Creates one controller per slot with its slot index. Each controller gets its own
     * StateChangeHandler, all sharing the one PlaybackTimer as their callback.
     */
    public PlaylistPlayer(PlayerFactory factory, Looper looper){
        for(int i=0; i<players.length; i++){
            players[i] = factory.createPlayer(i);
        }

        scheduler = new PlaybackTimer(new ProgressChecker(), new PositionUpdater());

        sinks = new StateChangeHandler[players.length];
        for(int i=0; i<players.length; i++){
            StateChangeHandler sink = new StateChangeHandler(scheduler);

            players[i].setPositionListener(sink);
            players[i].setEventListener(new PlayerEventRelay(i));
            sinks[i] = sink;
        }

        // Must run after sinks is filled, since it iterates it. Index -1 disables every sink, so
        // no controller's state changes reach the listener until a slot becomes current.
        setCurrentIndex(-1);

        preloadIndex = -1;
        lastIndex   = -1;

        suppressed = false;

        state = 0;

        handler   = new ChannelFadeHandler(this, looper);
    }

    @Override
    public void addListener(MediaPlayerListener listener){
        // A null listener falls back to noOpListener here and to each sink's own nullListener, so
        // no relay ever calls through null.
        this.listener = listener != null ? listener : noOpListener;

        for(StateChangeHandler sink : sinks){

            if(listener != null) {
                sink.listener = listener;
            } else {
                sink.listener = sink.nullListener;
            }
        }
    }

    @Override
    public int getAudioSessionId() {
        PlaybackController player = getCurrentPlayer();
        return player==null ? 0 : player.getAudioSessionId();
    }

    @Override
    public boolean isPlaying() {
        PlaybackController player = getCurrentPlayer();
        return player != null && player.isPlaying();
    }

    @Override
    public synchronized void pause() {
        PlaybackController player = getCurrentPlayer();

        if (player != null) {
            player.pause();
        }

        // cancelPendingFade acts only in state 2, dropping the outgoing slot from lastIndex.
        cancelPendingFade();
    }

    @Override
    public void release() {
        // Set first, so ProgressChecker ticks from now on return at once.
        released = true;
        scheduler.onPlaybackStop();

        for(PlaybackController player : players){
            player.release();
        }

        listener = noOpListener;

        for(StateChangeHandler sink : sinks){
            sink.setListener(listener);
        }
        // Quits the Looper passed to the constructor, which also stops the fade handler.
        handler.getLooper().quit();
    }

    @Override
    public boolean stop() {
        PlaybackController player = getCurrentPlayer();
        // Returns false when there is no current controller.
        boolean success = player!=null && player.stop();

        cancelPendingFade();

        scheduler.onPlaybackStop();
        return success;
    }

    @Override
    public boolean hasPrevious() {
        TrackData track = getCurrentTrack();
        return track != null && (track.isSponsored() || track.isExplicit());
    }

    @Override
    public boolean hasNext() {
        return true;
    }

    @Override
    public int getBufferedPercentage() {
        PlaybackController player = getCurrentPlayer();
        return player!=null ? player.getCurrentPosition() : 0;
    }

    @Override
    public boolean isLoading() {
        return getCurrentTrack() != null;
    }

    /**
     * Keeps exactly one sink enabled, the one at index. -1 or any other out-of-range value
     * disables all of them.
     */
    public final void setCurrentIndex(int index){
        currentIndex = index;

        for(int i=0; i<sinks.length; i++){
            sinks[i].enabled = i==index;
        }
    }

    /**
     * Stops a running fade and forgets the outgoing slot. It does nothing outside state 2.
     */
    public final void cancelPendingFade() {
        if (state == 2) {
            handler.cancel2(true, true);
            lastIndex = -1;
        }
    }

    /**
     * Stops the running volume task before a new one replaces it. A task already cancelled or
     * finished is left as is.
     */
    public final void cancelPendingTask(){
        if(pendingTask==null){
            return;
        }

        if(!pendingTask.cancelled && !pendingTask.finished) {
            pendingTask.cancel2(false, false);
        }
    }

    public VolumeFader pendingTask;

    /**
     * States 1 and 2 rely on currentIndex being a valid slot. The paths in applyTransition that
     * set those states first call setCurrentIndex with a slot from 0 to 2.
     */
    public final synchronized PlaybackController getCurrentPlayer(){
        switch (state) {
            case 0:
                return null;
            case 1:
            case 2:
                return players[currentIndex];
            default:
                throw new IllegalStateException("Current state not supported : " + state);
        }
    }

    @Override
    public void play() {
        PlaybackController player = getCurrentPlayer();
        if (player != null) {
            player.play();

            // The progress timer restarts only when there is a current controller to play.
            scheduler.onPlaybackStart();
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        PlaybackController player = getCurrentPlayer();
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    @Override
    public synchronized void setVolume(float newVolume) {
        volume = newVolume;

        // During a fade the value is only stored. ChannelFadeHandler reads it on each step and
        // applies it in onFadeEnd.
        if (state == 1) {
            getCurrentPlayer().setVolume(volume);
        }
    }

    @Override
    public synchronized void seekTo(int timeMillis) {
        // After seeking, the update task runs at once on the timer's executor, so listeners see
        // the new position without waiting for the next tick. tickTask is used when no endTask
        // is set.
        PlaybackController player = getCurrentPlayer();
        if (player != null) {
            player.seekTo(timeMillis);

            PlaybackTimer timer = scheduler;
            ScheduledThreadPoolExecutor executor = timer.executor;
            Runnable updateTask = timer.endTask;
            executor.execute(updateTask == null ? timer.tickTask : updateTask);
        }

        cancelPendingFade();
    }

    @Override
    public void setAudioStreamType(int index) {
        // Only one volume task runs at a time, through pendingTask; any earlier one is cancelled
        // first.
        cancelPendingTask();

        pendingTask = new FadeInTask(this, volume, true);
        pendingTask.start(index);
    }

    @Override
    public void setRendererEnabled(int index, boolean generateNewStream) {
        cancelPendingTask();

        pendingTask = new DuckingPlaybackTask(
                this, volume, true, generateNewStream);
        pendingTask.start(index);
    }

    @Override
    public void setTrackSelector(Duration transition) {
        clock = transition;
    }

    @Override
    public void queueSources(ExtendedTrackData previous, ExtendedTrackData next) {
    }

    /**
     * Entry point for switching tracks. It drops an unrelated preload, locates previous and
     * nextTrack in the queue, and switches to previous via applyTransition. It then preloads
     * nextTrack or defers it until a running fade ends. previous must not be null, since equals is
     * called on it.
     */
    @Override
    public synchronized void queueSourcesWithConfig(
            ExtendedTrackData previous,
            ExtendedTrackData nextTrack,
            PlaybackOptions config) {

        // A preload that already holds either track is kept, so it can serve as the switch target
        // or as the next preload.
        clearPreloadExcept(previous, nextTrack);

        // Find queueIndex by playerTrack.equals
        int queueIndex  = -2;
        int nextIndex   = -2;

        // An index stays -2 when its track is in no slot; applyTransition and preloadSource treat
        // a negative index as not loaded. If a track sits in several slots, the highest index
        // wins.
        for (int i = 0; i < QUEUE_SIZE; i++) {
            if (previous.equals(queue[i])) {
                queueIndex = i;
            }

            if (nextTrack != null && nextTrack.equals(queue[i])) {
                nextIndex = i;
            }
        }

        applyTransition(previous, queueIndex, config);
        // Re-arms ProgressChecker's once-per-track end-of-track signal.
        suppressed = false;

        PlaybackController player = getCurrentPlayer();
        if (player != null) {
            // When not starting instantly, the listener gets the start position and a paused event
            // right away. Example: startMediaTime 30000 sets lastPosition to 29999, so a tick at
            // 30000 still reports.
            if (!config.startInstantly) {
                lastPosition = config.startMediaTime - 1;
                listener.onBufferUpdate(previous, config.startMediaTime,
                        player.getDuration());
                listener.onMediaPaused(previous);
            }
        }

        // A next track equal to previous is not preloaded. In state 1 it is prepared now;
        // otherwise it waits in pendingSource until onFadeEnd.
        if (nextTrack != null && !nextTrack.equals(previous)) {
            if (state == 1) {
                preloadSource(nextTrack, nextIndex, config.streamType);
                pendingSource = null;
            } else {
                pendingSource = nextTrack;
                preloadIndex = -1;
            }
        } else {
            pendingSource = null;
            preloadIndex = -1;
        }

        // Restarts the timer so ProgressChecker follows the new track.
        scheduler.onPlaybackStart();
    }

    /**
     * Makes firstTrack current. Four paths follow from whether it is already in a slot (index >=
     * 0) and whether a crossfade applies, plus a seek-only path when it is already the current
     * slot. Crossfade paths move the old slot to lastIndex, start the new controller at volume 0,
     * set state 2 and start ChannelFadeHandler. Direct paths cancel the old controller, clear its
     * queue entry and set state 1.
     */
    public final void applyTransition(ExtendedTrackData firstTrack, int index,
                                 PlaybackOptions config) {

        // currentIndex is -1 before the first switch, so the first track after construction always
        // switches directly.
        boolean transition = config.useTransition &&
                state != 2 && currentIndex >= 0 &&
                ((MillisDuration)clock).millis >= 250L;

        if (index == currentIndex) {
            // Previous and current state is same, just update seek position
            PlaybackController player = getCurrentPlayer();

            if (player != null) {
                player.seekTo(config.startMediaTime);

                if (config.startInstantly) {
                    player.play();
                    player.setVolume(volume);
                } else {
                    player.pause();
                }
            }
        } else {
            if (index >= 0) {
                if (transition) {
                    lastIndex = currentIndex;

                    PlaybackController lastPlayer = getCurrentPlayer();
                    ExtendedTrackData lastTrack   = getCurrentTrack();
                    listener.onTrackChanged(lastTrack, firstTrack);

                    // seek current player last value
                    int startTime =
                            firstTrack.isExplicit() ? 0
                                    : config.startMediaTime;

                    setCurrentIndex(index);

                    // A slot whose controller already has this track is reused by seeking to
                    // startTime at volume 0; otherwise it is prepared again. startTime is 0 for
                    // explicit tracks.
                    if (firstTrack.equals(
                            players[currentIndex].getCurrentFormat())) {
                        players[currentIndex].seekTo(startTime);
                        players[currentIndex].setVolume(0.0f);

                        if (config.startInstantly) {
                            players[currentIndex].reset();
                        }
                    } else {
                        players[currentIndex].prepare(
                                firstTrack,
                                startTime, true,
                                config.streamType,
                                config.skipPrepare);
                    }

                    // State 2 makes setVolume, ProgressChecker's end check and the next
                    // applyTransition leave the fade alone until onFadeEnd sets state 1.
                    state = 2;

                    // Fade length is the smaller of clock and the time left on the outgoing track.
                    // It is then capped at a third of the new track's duration when that duration
                    // is above 0. Example: clock 8000 with the outgoing track at 197000 of 200000
                    // gives 3000, and a new track 6000 long caps it to 2000.
                    long doubledDuration =((MillisDuration)clock).millis;
                    long from         = lastPlayer.getDuration() -
                            lastPlayer.getCurrentPosition();

                    doubledDuration = Math.min(doubledDuration, from);

                    doubledDuration = firstTrack.getDuration()>0 &&
                            doubledDuration > firstTrack.getDuration() / 3 ?
                            firstTrack.getDuration() / 3 : doubledDuration;

                    handler.start(doubledDuration);
                } else {
                    // A direct switch during a fade cancels the fade first.
                    if (state == 2) {
                        cancelPendingFade();
                    }

                    int preIndex = currentIndex;
                    ExtendedTrackData lastTrack = preIndex < 0 ?
                            null : queue[preIndex];

                    listener.onTrackChanged(lastTrack, firstTrack);

                    // Cancelling the old controller and clearing its entry frees the slot for
                    // findFreePlayer.
                    if (preIndex >= 0) {
                        players[preIndex].cancel();
                        queue[preIndex] = null;
                    }

//              seek current player last value
                    int startTime = firstTrack.isExplicit()
                                    ? 0 : config.startMediaTime;

                    setCurrentIndex(index);

                    if (firstTrack.equals(players[currentIndex].getCurrentFormat())) {
                        players[currentIndex].seekTo(startTime);
                        players[currentIndex].setVolume(volume);
                        if (config.startInstantly) {
                            players[currentIndex].reset();
                        }
                    } else {
                        players[currentIndex].prepare(firstTrack, startTime, true, config.streamType, config.skipPrepare);
                        players[currentIndex].setVolume(volume);
                    }

                    state = 1;
                }
            } else {
//              Find player to switch
                if (transition) {
                    lastIndex = currentIndex;

                    PlaybackController lastPlayer = getCurrentPlayer();
                    ExtendedTrackData lastTrack   = getCurrentTrack();
                    listener.onTrackChanged(lastTrack, firstTrack);

                    // lastIndex already holds the old slot, so findFreePlayer skips the current,
                    // outgoing and preload slots; it throws if all three are taken.
                    setCurrentIndex(findFreePlayer());

                    queue[currentIndex] = firstTrack;
                    players[currentIndex].prepare(firstTrack, config.startMediaTime, config.startInstantly, config.streamType, config.skipPrepare);
                    // Starts silent so only the fade brings it in.
                    players[currentIndex].setVolume(0.0f);

                    state = 2;

                    long doubledDuration =((MillisDuration)clock).millis;
                    long from         = lastPlayer.getDuration()-
                            lastPlayer.getCurrentPosition();

                    doubledDuration = Math.min(doubledDuration, from);

                    doubledDuration = firstTrack.getDuration()>0 &&
                            doubledDuration> firstTrack.getDuration()/3 ?
                            firstTrack.getDuration()/3 : doubledDuration;

                    handler.start(doubledDuration);
                } else {
                    if (state == 2) {
                        cancelPendingFade();
                    }

                    int preIndex = currentIndex;
                    ExtendedTrackData lastTrack = getCurrentTrack();
                    listener.onTrackChanged(lastTrack, firstTrack);

                    // Resetting currentIndex to -1 lets findFreePlayer pick the slot just
                    // cancelled. Example: with current 0 and preload 1, slot 0 is chosen again.
                    if (preIndex >= 0) {
                        queue[preIndex] = null;
                        players[preIndex].cancel();
                        setCurrentIndex(-1);
                    }

                    setCurrentIndex(findFreePlayer());

                    queue[currentIndex] = firstTrack;
                    players[currentIndex].prepare(firstTrack, config.startMediaTime, config.startInstantly, config.streamType, config.skipPrepare);
                    players[currentIndex].setVolume(volume);

                    state = 1;
                }
            }
        }
    }

    /**
     * Returns the lowest slot that is none of current, preload or last; a -1 excludes nothing.
     * Example: current 0, preload 2 and last -1 give 1.
     */
    public final int findFreePlayer() {
        int result = -2;
        for (int i = 0; i < QUEUE_SIZE; i++) {
            if (i != currentIndex && i != preloadIndex && i != lastIndex) {
                result = i;
                break;
            }
        }

        if (result == -2) {
            throw new IllegalStateException("No free player available");
        }

        return result;
    }

    /**
     * Only a track not already in a slot (negative index) is prepared. It goes into a free slot,
     * from position 0, without starting playback. A non-negative index means the track is already
     * loaded, and nothing is done.
     */
    public final void preloadSource(ExtendedTrackData nextTrack, int index, int playbackState) {
        if (index != preloadIndex && index < 0) {
            // Find next player to preloadSource
            preloadIndex = findFreePlayer();

            queue[preloadIndex]         = nextTrack;
            players[preloadIndex].prepare(nextTrack, 0, false, playbackState, false);
        }
    }

    /**
     * Cancels the preload slot and clears its entry unless it is also current or outgoing, or
     * holds one of the exceptions. pendingSource is cleared either way.
     */
    public final void clearPreloadExcept(ExtendedTrackData... exceptions) {
        pendingSource = null;

        if ((preloadIndex < 0) || (preloadIndex == currentIndex) ||
                (preloadIndex == lastIndex)) {
            return;
        }

        ExtendedTrackData nextTrack = queue[preloadIndex];

        for(ExtendedTrackData exception:exceptions){
            if(exception!=null && exception.equals(nextTrack)) {
                return;
            }
        }

        queue[preloadIndex] = null;
        players[preloadIndex].cancel();
        preloadIndex = -1;
    }

    /**
     * Synchronized like getCurrentPlayer, so state and currentIndex are read under the same lock.
     */
    @Override
    public synchronized ExtendedTrackData getCurrentTrack() {
        ExtendedTrackData result;
        switch (state) {
            case 0:
                result = null;
                break;
            case 1:
            case 2:
                result = queue[currentIndex];
                break;
            default:
                throw new IllegalStateException("Current state not supported : " + state);
        }

        return result;
    }

    /**
     * Handles a controller error by its slot's role. Errors from the current slot go to the
     * listener. A recoverable error on the outgoing slot cancels the fade. A recoverable error on
     * any other slot cancels that controller, empties its entry and clears preloadIndex if it
     * matches. Non-recoverable errors on slots that are not current are dropped.
     */
    public final synchronized void onPlayerError(int index, ExtendedTrackData track, Exception e, boolean recoverable, PlaybackController player) {
        if (index == currentIndex) {
            listener.onError(track, e, recoverable);
        } else if (index == lastIndex) {
            if (recoverable) {
                cancelPendingFade();
            }
        } else {
            if (recoverable) {
                player.cancel();
                queue[index] = null;

                if (index == preloadIndex) {
                    preloadIndex = -1;
                }
            }
        }
    }
}
