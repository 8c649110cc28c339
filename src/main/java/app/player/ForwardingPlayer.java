/*
 * Wraps another MediaPlayer and passes most calls straight through, adding cache work around
 * queuing. Each queue call swaps in a fresh SourceSwapListener on the JukeboxCache, so the second
 * track is fetched once the first finishes downloading, and favorite tracks are fetched right
 * away. release detaches the registered listener before releasing the delegate. The sink is cast
 * to JukeboxCache for its listener list and fetch, so it must be of that type.
 */
package app.player;

import c.c.a.j.download.CacheEventSink;
import c.c.a.j.download.JukeboxCache;
import c.c.a.j.download.TrackListener;
import app.jukebox.track.ExtendedTrackData;
import app.time.Duration;

public class ForwardingPlayer implements MediaPlayer {
    public final MediaPlayer delegate;
    public final CacheEventSink sourceManager;
    /**
     * At most one listener is registered at a time; updateSourceListener removes the previous one
     * before adding the next.
     */
    public TrackListener sourceListener;

    public ForwardingPlayer(MediaPlayer mediaPlayer, CacheEventSink cacheEventSink) {
        this.delegate = mediaPlayer;
        this.sourceManager = cacheEventSink;
    }

    /**
     * The arguments are crossed into the SourceSwapListener constructor: the first track becomes
     * pending and the second becomes the replacement. For example, queuing A with B registers a
     * listener that fetches B when A's download completes.
     */
    public final void updateSourceListener(ExtendedTrackData extendedTrackData, ExtendedTrackData extendedTrackData2) {
        TrackListener trackListener = this.sourceListener;
        if (trackListener != null) {
            ((JukeboxCache) this.sourceManager).listeners.remove(trackListener);
        }
        this.sourceListener = new SourceSwapListener(this, extendedTrackData2, extendedTrackData);
        ((JukeboxCache) this.sourceManager).listeners.add(this.sourceListener);
    }

    @Override
    public void addListener(MediaPlayerListener mediaPlayerListener) {
        this.delegate.addListener(mediaPlayerListener);
    }

    @Override
    public int getAudioSessionId() {
        return this.delegate.getAudioSessionId();
    }

    @Override
    public int getBufferedPercentage() {
        return this.delegate.getBufferedPercentage();
    }

    @Override
    public ExtendedTrackData getCurrentTrack() {
        return this.delegate.getCurrentTrack();
    }

    @Override
    public boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    @Override
    public boolean isLoading() {
        return this.delegate.isLoading();
    }

    @Override
    public boolean isPlaying() {
        return this.delegate.isPlaying();
    }

    @Override
    public void pause() {
        this.delegate.pause();
    }

    @Override
    public void play() {
        this.delegate.play();
    }

    @Override
    public void queueSources(ExtendedTrackData extendedTrackData, ExtendedTrackData extendedTrackData2) {
        // Unlike queueSourcesWithConfig, this never reaches the delegate; it only sets up the
        // cache listener and the favorite fetch.
        updateSourceListener(extendedTrackData, extendedTrackData2);
        if (extendedTrackData.isFavorite()) {
            ((JukeboxCache) this.sourceManager).fetch(extendedTrackData);
        }
    }

    @Override
    public void queueSourcesWithConfig(ExtendedTrackData extendedTrackData, ExtendedTrackData extendedTrackData2, PlaybackOptions playbackOptions) {
        updateSourceListener(extendedTrackData, extendedTrackData2);
        this.delegate.queueSourcesWithConfig(extendedTrackData, extendedTrackData2, playbackOptions);
        if (extendedTrackData.isFavorite()) {
            ((JukeboxCache) this.sourceManager).fetch(extendedTrackData);
        }
    }

    @Override
    public void release() {
        // The cache listener is detached before the delegate is released, so the cache stops
        // calling into this player.
        TrackListener trackListener = this.sourceListener;
        if (trackListener != null) {
            ((JukeboxCache) this.sourceManager).listeners.remove(trackListener);
        }
        this.delegate.release();
    }

    @Override
    public void setAudioStreamType(int i) {
        this.delegate.setAudioStreamType(i);
    }

    @Override
    public void setPlayWhenReady(boolean z) {
        this.delegate.setPlayWhenReady(z);
    }

    @Override
    public void setRendererEnabled(int i, boolean z) {
        this.delegate.setRendererEnabled(i, z);
    }

    @Override
    public void seekTo(int i) {
        this.delegate.seekTo(i);
    }

    @Override
    public void setTrackSelector(Duration duration) {
        this.delegate.setTrackSelector(duration);
    }

    @Override
    public void setVolume(float f) {
        this.delegate.setVolume(f);
    }

    @Override
    public boolean stop() {
        return this.delegate.stop();
    }
}
