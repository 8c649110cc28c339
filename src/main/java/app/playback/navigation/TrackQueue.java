/*
 * Holds tracks waiting to play in FIFO order and a readiness flag per track, updated by download
 * listener callbacks. enqueue adds a track and asks the cache to fetch it unless it is already
 * marked ready; playNextTrack and isQueueEmpty look only at the head, which plays once the cache
 * has reported it complete. Registration with the cache happens in the constructor.
 */
package app.playback.navigation;

import app.jukebox.TrackOptions;
import c.c.a.j.cache.CipherSource;
import c.c.a.j.download.CacheEventSink;
import c.c.a.j.download.JukeboxCache;
import c.c.a.j.download.TrackListener;
import app.jukebox.track.ExtendedTrackData;
import app.jukebox.track.TrackData;
import app.jukebox.track.TrackInfo;
import app.player.PlaybackOptions;
import app.queue.model.QueueItemEntity;
import app.queue.model.QueueTrackEntity;

import java.util.Hashtable;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The purpose of a track queue is to track all of the tracks that are queued so we know whats ready to be played. It subscribes to
 * progress events from the download manager to track the progress of downloading files so that it knows which are ready to be retrieved and played.
 */

public class TrackQueue implements TrackListener {
    public static final String TAG = "a";

    public final Queue<ExtendedTrackData> pendingTracks = new ConcurrentLinkedQueue<>();
    /**
     * Readiness per track source: true after onComplete, false after progress, error or failure; a
     * missing key counts as not ready. Hashtable rejects null keys, so put throws if getSource
     * returns null.
     */
    public final Map<String, Boolean> trackStates = new Hashtable<>();
    public final PlayerCallbacks player;
    public final CacheEventSink downloadManager;

    public TrackQueue(PlayerCallbacks jukeboxPlayer, CacheEventSink cacheEventSink) {
        this.player = jukeboxPlayer;
        this.downloadManager = cacheEventSink;
        ((JukeboxCache) downloadManager).listeners.add(this);
    }

    /**
     * Wraps the track in a queue entity whose queue item is labelled as an ad, using the track
     * label for name, description and key.
     */
    public void enqueue(TrackData nextTrack) {
        String tag = TAG;
        Object[] args = {nextTrack};
        QueueItemEntity adContext = new QueueItemEntity();
        adContext.name = nextTrack.getLabel();
        adContext.mode = TrackInfo.ListenType.AD;
        adContext.type = TrackInfo.ListenContext.unknown;
        adContext.description = nextTrack.getLabel();
        adContext.status = TrackInfo.ContainerType.Ad;
        adContext.key = nextTrack.getLabel();
        QueueTrackEntity track = new QueueTrackEntity(nextTrack);
        track.queueItem = adContext;
        this.pendingTracks.offer(track);
        // Readiness here is looked up by the track's codec field; a fetch is requested when that
        // entry is absent or false.
        Boolean isReady = trackStates.get(track.codec);
        if (isReady == null || !isReady) {
            ((JukeboxCache) this.downloadManager).fetch(track);
        }
    }

    public void playNextTrack() {
        ExtendedTrackData nextTrack = peekReadyTrack();
        String tag = TAG;
        Object[] args = {nextTrack};
        if (nextTrack != null) {
            // Removes the head that peekReadyTrack checked; the player gets only a current track,
            // with no previous or next.
            pendingTracks.remove();
            this.player.onTrackChanged(null, nextTrack, null, new PlaybackOptions(true, 0), new TrackOptions(true, false));
        }
    }

    /**
     * A non-empty queue whose head is not yet ready also counts as empty, even if later tracks are
     * ready.
     */
    public boolean isQueueEmpty() {
        if (this.pendingTracks.isEmpty()) {
            return true;
        }
        return peekReadyTrack() == null;
    }

    public ExtendedTrackData peekReadyTrack() {
        ExtendedTrackData pendingTrack = this.pendingTracks.peek();
        if (pendingTrack == null) {
            return null;
        }
        Boolean ready = this.trackStates.get(pendingTrack.getSource());
        return (ready == null || !ready.booleanValue()) ? null : pendingTrack;
    }

    @Override
    public void onError(ExtendedTrackData nextTrack, Exception exc) {
        if (nextTrack.isPlayable()) {
            String tag = TAG;
            Object[] args = {nextTrack};
            this.trackStates.put(nextTrack.getSource(), false);
        }
    }

    public void clearQueue() {
        String tag = TAG;
        // Readiness flags are kept, so state recorded before clearing still applies to tracks
        // enqueued later.
        pendingTracks.clear();
    }

    @Override
    public void onProgress(ExtendedTrackData nextTrack, String key, CipherSource cipherSource, long length, float progress) {
        if (nextTrack.isPlayable()) {
            String tag = TAG;
            Object[] args = {nextTrack, key, cipherSource, length, progress};
            this.trackStates.put(nextTrack.getSource(), false);
        }
    }

    @Override
    public void onComplete(ExtendedTrackData nextTrack, String key, CipherSource cipherSource, long length) {
        if (nextTrack.isPlayable()) {
            String tag = TAG;
            Object[] args = {nextTrack, key, cipherSource, length};
            this.trackStates.put(nextTrack.getSource(), true);
        }
    }

    @Override
    public void onFailure(ExtendedTrackData nextTrack, Exception exc) {
        if (nextTrack.isPlayable()) {
            String tag = TAG;
            Object[] args = {nextTrack, exc.toString()};
            this.trackStates.put(nextTrack.getSource(), false);
        }
    }
}
