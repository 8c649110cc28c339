/*
 * Maps the integer state transitions of a single controller onto MediaPlayerListener events and
 * onto start and stop calls of a PlaybackCallback, which PlaylistPlayer sets to its shared
 * PlaybackTimer. Repeated states and disabled handlers produce nothing. No-op listener and
 * callback objects stand in when none is given.
 */
package app.player;

import app.jukebox.track.ExtendedTrackData;

// Relays state changes of one player to the media listener and the playback callback
public class StateChangeHandler implements PositionListener {
    public static final String logTag = "E";

    public final MediaPlayerListener nullListener =
            new NullListener();

    /**
     * Written both through setListener and directly by PlaylistPlayer.addListener.
     */
    public MediaPlayerListener listener = nullListener;

    /**
     * PlaylistPlayer.setCurrentIndex keeps only the current slot's handler enabled.
     */
    public boolean    enabled = true;

    public PlaybackCallback callback;

    /**
     * Without a callback, start and stop signals go to a no-op.
     */
    public StateChangeHandler() {
        this.callback = new NoOpCallback();
    }

    public StateChangeHandler(PlaybackCallback scheduler) {
        this.callback = scheduler;
    }

    public void setListener(MediaPlayerListener listener) {
        if(listener!=null) {
            this.listener = listener;
        }else{
            this.listener = nullListener;
        }
    }

    @Override
    public void onPositionUpdate(int oldState, int newState, ExtendedTrackData track, long timeMillis) {
        // A repeated state is dropped before the enabled check.
        if (oldState == newState) {
            return;
        }

        if (!enabled) {
            return;
        }

        // 0, 1 and 7 report stopped and then released, and 3 reports only released. 2 reports
        // started. 4 reports a position change and starts the callback, 5 reports paused and stops
        // it, and 6 reports completed and stops it. Other values are ignored.
        switch (newState){
            case 0:
            case 1:
            case 7: {
                listener.onMediaStopped(track);
                break;
            }
            case 2: {
                listener.onMediaStarted(track);
                return;
            }
            case 3: {
                break;
            }
            case 4: {
                listener.onPositionChanged(track, timeMillis);
                callback.onPlaybackStart();
                return;
            }
            case 5: {
                listener.onMediaPaused(track);
                callback.onPlaybackStop();
                return;
            }
            case 6: {
                listener.onMediaCompleted(track);
                callback.onPlaybackStop();
                return;
            }
            default:
                return;
        }

        // Reached only from the break cases (0, 1, 3 and 7); the return cases skip it.
        listener.onMediaReleased(track);
    }

    /**
     * Default listener, so events never go through a null reference.
     */
    private static class NullListener implements MediaPlayerListener {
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

    private static class NoOpCallback implements PlaybackCallback{

        @Override
        public void onPlaybackStart() {

        }

        @Override
        public void onPlaybackStop() {

        }
    }

    /**
     * PlaylistPlayer passes its PlaybackTimer here, which state 4 starts and states 5 and 6 stop.
     */
    public interface PlaybackCallback {

        void onPlaybackStart();

        void onPlaybackStop();
    }
}
