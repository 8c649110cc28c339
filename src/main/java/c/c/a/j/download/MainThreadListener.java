/*
 * Wraps a TrackListener so that its four callbacks run on the Handler's thread instead of the
 * thread that reports the download. Each method captures its arguments in final parameters, posts
 * a Runnable and returns at once, so the reporting thread never waits on the listener. The
 * Handler's queue keeps posting order, so progress, completion and error events arrive in the
 * order they were sent.
 */
package c.c.a.j.download;

import android.os.Handler;

import app.jukebox.track.ExtendedTrackData;
import c.c.a.j.cache.CipherSource;

/**
 * Hands every download event on to the wrapped listener on the handler's thread.
 */
public class MainThreadListener implements TrackListener {

    public final Handler handler;
    public final TrackListener listener;

    public MainThreadListener(Handler handler, TrackListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onProgress(final ExtendedTrackData track, final String url, final CipherSource cipherSource, final long length, final float progress) {
        // Only references are captured, so a track object changed before the Runnable runs is seen
        // in its later state.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(track, url, cipherSource, length, progress);
            }
        });
    }

    @Override
    public void onComplete(final ExtendedTrackData track, final String url, final CipherSource cipherSource, final long length) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(track, url, cipherSource, length);
            }
        });
    }

    @Override
    public void onError(final ExtendedTrackData track, final Exception exception) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(track, exception);
            }
        });
    }

    @Override
    public void onFailure(final ExtendedTrackData track, final Exception exception) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(track, exception);
            }
        });
    }
}
