package c.c.a.j.download;

import app.jukebox.track.ExtendedTrackData;
import c.c.a.j.cache.CipherSource;

/**
 * Hears about the download of a track into the cache.
 */
public interface TrackListener {

    /**
     * Part of the track is in the cache: {@code length} bytes of the file at {@code url}.
     */
    void onProgress(ExtendedTrackData track, String url, CipherSource cipherSource, long length, float progress);

    /**
     * The whole track, {@code length} bytes, is in the cache.
     */
    void onComplete(ExtendedTrackData track, String url, CipherSource cipherSource, long length);

    void onError(ExtendedTrackData track, Exception exception);

    /**
     * The cache could not be used for the track.
     */
    void onFailure(ExtendedTrackData track, Exception exception);
}
