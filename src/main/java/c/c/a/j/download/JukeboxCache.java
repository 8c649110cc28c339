package c.c.a.j.download;

import android.content.Context;

import app.deezer.DeezerStreamUrl;
import app.jukebox.track.ExtendedTrackData;
import app.queue.model.QueueTrackEntity;
import c.c.a.j.cache.CipherBuffer;

import com.garlemex.core.legacy.cache.download.statistics.CacheMediaInformation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The jukebox's track cache: fetch() downloads a track's stream into a file of the cache folder
 * and tells the listeners how far it got (the players start reading the file while it grows) and
 * when it is complete; cancel() stops a download. The stream URL comes from the URL factory the
 * player client hands over (listener).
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
    public final Map<String, Future<?>> downloads = new ConcurrentHashMap<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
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
        downloads.put(key, executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    download(track, key);
                } finally {
                    downloads.remove(key);
                }
            }
        }));
    }

    public void cancel(ExtendedTrackData track) {
        // The players cancel the current track before the first one is loaded: nothing to stop.
        if (track == null) return;
        Future<?> download = downloads.remove(track.getId());
        if (download != null) download.cancel(true);
    }

    public final void download(ExtendedTrackData track, String key) {
        String url;
        try {
            url = resolveUrl(track, resolveQuality(track)).url;
        } catch (RuntimeException e) {
            for (TrackListener trackListener : listeners) trackListener.onFailure(track, e);
            return;
        }
        File file = new File(new File(context.getCacheDir(), "tracks"), String.valueOf(key.hashCode()));
        CipherBuffer cipher = new CipherBuffer();
        HttpURLConnection connection = null;
        try {
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            long length = connection.getContentLengthLong();
            long written = 0L;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) return;
                    out.write(buffer, 0, read);
                    out.flush();
                    written += read;
                    float progress = length > 0 ? (float) written / length : 0f;
                    for (TrackListener trackListener : listeners) {
                        trackListener.onProgress(track, file.getPath(), cipher, length, progress);
                    }
                }
            }
            for (TrackListener trackListener : listeners) {
                trackListener.onComplete(track, file.getPath(), cipher, written);
            }
        } catch (IOException e) {
            if (Thread.currentThread().isInterrupted()) return;
            for (TrackListener trackListener : listeners) trackListener.onError(track, e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
