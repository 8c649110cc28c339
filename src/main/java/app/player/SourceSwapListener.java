/*
 * Cache listener registered by ForwardingPlayer that starts fetching the replacement track once
 * the pending track's download completes. Error, progress and failure events are ignored, so only
 * onComplete can trigger the fetch.
 */
package app.player;

import c.c.a.j.cache.CipherSource;
import c.c.a.j.download.JukeboxCache;
import c.c.a.j.download.TrackListener;
import app.jukebox.track.ExtendedTrackData;

public class SourceSwapListener implements TrackListener {
    public final ForwardingPlayer owner;
    public final ExtendedTrackData pending;
    public final ExtendedTrackData replacement;

    /**
     * The constructor takes the replacement first and the pending track second. ForwardingPlayer
     * passes its second queued track as the replacement.
     */
    public SourceSwapListener(ForwardingPlayer forwardingPlayer, ExtendedTrackData extendedTrackData, ExtendedTrackData extendedTrackData2) {
        this.owner = forwardingPlayer;
        this.replacement = extendedTrackData;
        this.pending = extendedTrackData2;
    }

    @Override // c.c.a.j.download.TrackListener
    public void onComplete(ExtendedTrackData extendedTrackData, String str, CipherSource cipherSource, long j) {
        ExtendedTrackData replacement = this.replacement;
        // Tracks are compared by identity, so only the very instance that was queued matches, not
        // an equal copy. A null replacement does nothing.
        if (replacement != null && this.pending == extendedTrackData) {
            ((JukeboxCache) this.owner.sourceManager).fetch(replacement);
        }
    }

    @Override // c.c.a.j.download.TrackListener
    public void onError(ExtendedTrackData extendedTrackData, Exception exc) {
    }

    @Override // c.c.a.j.download.TrackListener
    public void onProgress(ExtendedTrackData extendedTrackData, String str, CipherSource cipherSource, long j, float f) {
    }

    @Override // c.c.a.j.download.TrackListener
    public void onFailure(ExtendedTrackData extendedTrackData, Exception exc) {
    }
}
