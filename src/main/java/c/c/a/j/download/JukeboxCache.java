package c.c.a.j.download;

import android.content.Context;

import app.deezer.DeezerStreamUrl;
import app.download.CacheManager;
import app.download.ConcreteMediaItem;
import app.download.DownloadEntry;
import app.download.DownloadListener;
import app.download.MediaInfo;
import app.jukebox.track.ExtendedTrackData;
import app.queue.model.QueueTrackEntity;
import c.c.a.j.cache.CipherBuffer;

import com.garlemex.core.legacy.cache.download.statistics.CacheMediaInformation;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The jukebox's side of the smart cache: fetch() hands a track's stream to CacheManager (loadOrQueue), which gives
 * the file it holds or downloads it into the smart cache, and tells the listeners how far the download got (the
 * players start reading the file while it grows) and when it is complete; cancel() stops a download. The stream URL
 * comes from the URL factory the player client hands over (listener).
 */
public class JukeboxCache implements CacheEventSink {

    /**
     * The service, told about the cached media.
     */
    public interface MetadataCallback {
        void onCacheInfo(CacheMediaInformation cacheMediaInformation);
    }

    public final Context context;
    public final JukeboxCallback callback;
    public final MetadataCallback metadataCallback;
    public final List<TrackListener> listeners = new CopyOnWriteArrayList<>();
    public final Map<String, MediaInfo> downloads = new ConcurrentHashMap<>();
    /** The cache hits and misses of the last fetches, handed to the service. */
    public final CacheMediaInformation information = new CacheMediaInformation();
    /** The track URL factory; set by the service from the client's message. */
    public TrackParcelable listener;

    public JukeboxCache(Context context, JukeboxCallback callback, MetadataCallback metadataCallback) {
        this.context = context;
        this.callback = callback;
        this.metadataCallback = metadataCallback;
    }

    public int resolveQuality(ExtendedTrackData track) {
        return urlFactory().selectEncodingIndex(track, context);
    }

    public DeezerStreamUrl resolveUrl(ExtendedTrackData track, int quality) {
        // The chosen format travels on the track, where the url factory reads it.
        ((QueueTrackEntity) track).variant = quality;
        return urlFactory().toPlaybackItem(track);
    }

    public final TrackParcelable urlFactory() {
        if (listener == null) throw new IllegalStateException("No track url factory set");
        return listener;
    }

    public void fetch(final ExtendedTrackData track) {
        final String key = track.getId();
        if (downloads.containsKey(key)) return;
        String url;
        try {
            url = resolveUrl(track, resolveQuality(track)).url;
        } catch (RuntimeException e) {
            for (TrackListener trackListener : listeners) trackListener.onFailure(track, e);
            return;
        }
        MediaInfo media = new ConcreteMediaItem(track.getLabel(), "track", url);
        downloads.put(key, media);
        CacheManager.loadOrQueue(media, information, DownloadEntry.Priority.NOW, new Download(track, key));
        metadataCallback.onCacheInfo(information);
    }

    public void cancel(ExtendedTrackData track) {
        // The players cancel the current track before the first one is loaded: nothing to stop.
        if (track == null) return;
        MediaInfo media = downloads.remove(track.getId());
        if (media != null) CacheManager.queueSmart(media);
    }

    /** A track's download into the smart cache, told to the track listeners. */
    public final class Download implements DownloadListener {
        public final ExtendedTrackData track;
        public final String key;
        public final CipherBuffer cipher = new CipherBuffer();

        public Download(ExtendedTrackData track, String key) {
            this.track = track;
            this.key = key;
        }

        @Override
        public void onStarted(MediaInfo info) {
        }

        @Override
        public void onProgress(MediaInfo info, double progress, long downloaded, long length, String filePath) {
            for (TrackListener trackListener : listeners) trackListener.onProgress(track, filePath, cipher, length, (float) progress);
        }

        @Override
        public void onStatus(MediaInfo info, int statusCode) {
        }

        @Override
        public void onCompleted(MediaInfo info, long resultSize, String filePath) {
            long length = new File(filePath).length();
            // a hit completes within fetch: the track stays listed until its listeners are told, so a prefetch of the
            // same track that they ask for is not fetched again
            for (TrackListener trackListener : listeners) trackListener.onComplete(track, filePath, cipher, length);
            downloads.remove(key);
        }

        @Override
        public void onError(MediaInfo info, Exception e) {
            downloads.remove(key);
            for (TrackListener trackListener : listeners) trackListener.onError(track, e);
        }

        @Override
        public void onCancelled(MediaInfo info) {
            downloads.remove(key);
        }

        @Override
        public void onFailed(MediaInfo info, Exception cause) {
            downloads.remove(key);
            for (TrackListener trackListener : listeners) trackListener.onFailure(track, cause);
        }
    }
}
