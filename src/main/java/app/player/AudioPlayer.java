/*
 * Adapts a PlaybackController made by the factory to the MediaPlayer interface, keeping the
 * current track, the last volume and one outside listener. Commands go to the controller, while a
 * PlaybackTimer runs ProgressTicker every 300 ms to report position changes to the listener.
 * Controller events reach the listener through VolumeListener, and position events go to the
 * StateChangeHandler. setAudioStreamType and setRendererEnabled use their int argument as the
 * length of a new VolumeFader. finishFade cancels any earlier fade first, so a single fade drives
 * the volume at a time.
 */
package app.player;

import app.jukebox.track.ExtendedTrackData;
import app.jukebox.track.TrackData;
import app.player.audio2.PlayerFactory;
import app.time.Duration;

public class AudioPlayer implements MediaPlayer {
    public static final String TAG = "G";
    public ExtendedTrackData currentSource;
    public VolumeFader fadeTask;
    public final PlaybackController player;
    public final StateChangeHandler listenerSet;
    public final PlaybackTimer timer;
    /**
     * Fallback installed when addListener gets null and on release, so listener itself is never
     * null.
     */
    public final MediaPlayerListener defaultListener = new PlaylistPlayer.NoOpListener();
    public MediaPlayerListener listener = this.defaultListener;
    /**
     * Last level passed to setVolume; it is pushed to the controller again after each prepare and
     * is the starting level of new fades.
     */
    public float volume = 1.0f;

    public AudioPlayer(PlayerFactory playerFactory) {
        this.player = playerFactory.createPlayer(0);
        this.listenerSet = new StateChangeHandler();
        VolumeListener volumeListener = new VolumeListener();
        // Position events go to the StateChangeHandler and other controller events go to
        // VolumeListener. The timer gets no end task, so seekTo always runs the tick task.
        this.player.setPositionListener(this.listenerSet);
        this.player.setEventListener(volumeListener);
        this.timer = new PlaybackTimer(new ProgressTicker(), null);
    }

    @Override
    public void addListener(MediaPlayerListener mediaPlayerListener) {
        // Both this player's listener and the handler's listener are replaced. A null argument
        // restores the fallbacks: defaultListener here and the handler's nullListener there.
        this.listener = mediaPlayerListener != null ? mediaPlayerListener : this.defaultListener;
        StateChangeHandler stateChangeHandler = this.listenerSet;
        MediaPlayerListener mediaPlayerListener2 = mediaPlayerListener;
        if (mediaPlayerListener2 != null) {
            stateChangeHandler.listener = mediaPlayerListener2;
        } else {
            stateChangeHandler.listener = stateChangeHandler.nullListener;
        }
    }

    @Override
    public int getAudioSessionId() {
        String str = TAG;
        return this.player.getAudioSessionId();
    }

    @Override
    public int getBufferedPercentage() {
        String str = TAG;
        return this.player.getCurrentPosition();
    }

    @Override
    public ExtendedTrackData getCurrentTrack() {
        return this.currentSource;
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public boolean hasPrevious() {
        TrackData trackData = this.currentSource;
        return trackData != null && (trackData.isSponsored() || trackData.isExplicit());
    }

    /**
     * Cancels the running fade with both flags false, so its end step never runs and the volume
     * stays where the last step left it. A missing, cancelled or finished fade is left alone.
     */
    public final void finishFade() {
        VolumeFader volumeFader = this.fadeTask;
        if (volumeFader == null) {
            return;
        }
        if (volumeFader.cancelled || volumeFader.finished) {
            return;
        }
        volumeFader.cancel2(false, false);
    }

    @Override
    public boolean isLoading() {
        return this.currentSource != null;
    }

    @Override
    public boolean isPlaying() {
        return this.player.isPlaying();
    }

    @Override
    public void pause() {
        String str = TAG;
        this.player.pause();
        this.timer.onPlaybackStop();
    }

    @Override
    public void play() {
        String str = TAG;
        this.player.play();
        this.timer.onPlaybackStart();
    }

    @Override
    public void queueSources(ExtendedTrackData extendedTrackData, ExtendedTrackData extendedTrackData2) {
    }

    @Override
    public void queueSourcesWithConfig(ExtendedTrackData extendedTrackData, ExtendedTrackData extendedTrackData2, PlaybackOptions playbackOptions) {
        String str = TAG;
        Object[] objArr = {extendedTrackData, extendedTrackData2, playbackOptions};
        ExtendedTrackData previous = this.currentSource;
        // The listener hears of the change before the controller is touched, while currentSource
        // still holds the previous track.
        this.listener.onTrackChanged(previous, extendedTrackData);
        // The controller is cancelled unless an equal track is queued again that is neither
        // sponsored nor explicit. Requeuing such a plain track skips the cancel and only prepares
        // again.
        if (extendedTrackData.isSponsored() || extendedTrackData.isExplicit() || !extendedTrackData.equals(previous)) {
            this.player.cancel();
        }
        this.currentSource = extendedTrackData;
        this.player.prepare(extendedTrackData, playbackOptions.startMediaTime, playbackOptions.startInstantly, playbackOptions.streamType, playbackOptions.skipPrepare);
        // The stored volume is pushed after prepare so the new source plays at the last requested
        // level.
        this.player.setVolume(this.volume);
        // onPlaybackStart cancels any earlier schedule first, so requeuing does not stack tickers.
        this.timer.onPlaybackStart();
    }

    @Override
    public void release() {
        String str = TAG;
        this.player.release();
        // Late callbacks after release land on the fallback instead of the old outside listener.
        this.listener = this.defaultListener;
        this.listenerSet.setListener(this.listener);
        this.timer.onPlaybackStop();
    }

    @Override
    public void setAudioStreamType(int i) {
        finishFade();
        // The int becomes the fade length in milliseconds of a FadeInTask that rises from the
        // current volume to 1.0. Since restartOnEnd is true, it calls play as the fade starts.
        this.fadeTask = new FadeInTask(this, this.volume, true);
        this.fadeTask.start(i);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.player.setPlayWhenReady(playWhenReady);
    }

    @Override
    public void setRendererEnabled(int i, boolean z) {
        finishFade();
        // The int is the fade length handed to a DuckingPlaybackTask that starts from the current
        // volume.
        this.fadeTask = new DuckingPlaybackTask(this, this.volume, true, z);
        this.fadeTask.start(i);
    }

    @Override
    public void seekTo(int i) {
        String str = TAG;
        (new Object[1])[0] = Integer.valueOf(i);
        this.player.seekTo(i);
        PlaybackTimer playbackTimer = this.timer;
        // Runs one tick at once on the timer thread, so the listener hears the new position
        // without waiting up to 300 ms.
        playbackTimer.executor.execute(playbackTimer.endTask == null ? playbackTimer.tickTask : playbackTimer.endTask);
    }

    @Override
    public void setTrackSelector(Duration duration) {
        String str = TAG;
    }

    @Override
    public synchronized void setVolume(float f) {
        String str = TAG;
        (new Object[1])[0] = Float.valueOf(f);
        this.volume = f;
        this.player.setVolume(f);
    }

    @Override
    public boolean stop() {
        String str = TAG;
        boolean stop = this.player.stop();
        this.timer.onPlaybackStop();
        return stop;
    }

    /**
     * Runs on the timer thread. With no track it stops the timer; otherwise it calls
     * onBufferUpdate only when the position differs from the last one sent, so a paused player
     * sends no repeats. lastPosition starts at 0, so a first position of 0 is not reported.
     */
    private class ProgressTicker implements Runnable {
        public int lastPosition;

        @Override // java.lang.Runnable
        public void run() {
            if (AudioPlayer.this.currentSource == null) {
                PlaybackTimer playbackTimer = AudioPlayer.this.timer;
                if (playbackTimer != null) {
                    playbackTimer.onPlaybackStop();
                    return;
                }
                return;
            }
            int currentPosition = AudioPlayer.this.player.getCurrentPosition();
            long duration = AudioPlayer.this.player.getDuration();
            if (currentPosition != this.lastPosition) {
                this.lastPosition = currentPosition;
                AudioPlayer audioPlayer = AudioPlayer.this;
                audioPlayer.listener.onBufferUpdate(audioPlayer.currentSource, this.lastPosition, duration);
            }
        }
    }

    /**
     * Relays controller events to the current outside listener: position changes become
     * onSeekCompleted, and a start becomes onLoadingChanged with true.
     */
    private class VolumeListener implements PlaybackEventListener {
        @Override
        public void onVolumeChanged(ExtendedTrackData extendedTrackData, float f) {
            String str = AudioPlayer.TAG;
            Object[] objArr = {extendedTrackData, Float.valueOf(f)};
            AudioPlayer.this.listener.onVolumeChanged(extendedTrackData, f);
        }

        @Override
        public void onError(ExtendedTrackData extendedTrackData, Exception exc, boolean z) {
            String str = AudioPlayer.TAG;
            Object[] objArr = {extendedTrackData, exc.toString(), Boolean.valueOf(z)};
            AudioPlayer.this.listener.onError(extendedTrackData, exc, z);
        }

        @Override
        public void onPositionChanged(ExtendedTrackData extendedTrackData, long j) {
            String str = AudioPlayer.TAG;
            Object[] objArr = {extendedTrackData, Long.valueOf(j)};
            AudioPlayer.this.listener.onSeekCompleted(extendedTrackData, j);
        }

        @Override
        public synchronized void onStarted(ExtendedTrackData extendedTrackData) {
            String str = AudioPlayer.TAG;
            (new Object[1])[0] = extendedTrackData;
            AudioPlayer.this.listener.onLoadingChanged(extendedTrackData, true);
        }
    }
}
