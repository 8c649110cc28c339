/*
 * Reacts to download events only when the event's track equals the owner's current track, and
 * ignores all others. Progress and completion events notify a volume and then load the given URL
 * and cipher from the given position, using the owner's load priority. Errors and failures are
 * reported with rethrow set to true, but only while the player is not set to play when ready.
 */
package app.player.audio2;

import c.c.a.j.cache.CipherSource;
import c.c.a.j.download.TrackListener;
import app.jukebox.track.ExtendedTrackData;
import com.google.android.exoplayer.ExoPlayerImpl;

public class RendererEventListener implements TrackListener {

    public final LegacyPlayer owner;

    public RendererEventListener(LegacyPlayer owner){this.owner = owner;}

    @Override
    public void onProgress(ExtendedTrackData track, String url, CipherSource cache, long previousProgress, float previousVolume) {
        if (track.equals(LegacyPlayer.getTrack(owner))) {
            LegacyPlayer.getLogPrefix(owner);
            Object[] logArgs = {track, url, previousProgress, previousVolume};

            // The volume is passed on before the source is reloaded.
            LegacyPlayer.notifyVolumeChanged(owner, previousVolume);
            LegacyPlayer.loadSource(owner, url, cache, previousProgress, LegacyPlayer.getLoadPriority(owner));
        }
    }

    @Override
    public void onError(ExtendedTrackData track, Exception ex) {
        if (track.equals(LegacyPlayer.getTrack(owner))) {
            // While playWhenReady is true, the error is not reported here.
            if (!((ExoPlayerImpl) LegacyPlayer.getExoPlayer(owner)).getPlayWhenReady()) {
                String tag = LegacyPlayer.TAG;
                Object[] logArgs = {track};
                LegacyPlayer.reportError(owner, ex, true);
            }
        }
    }

    @Override
    public void onFailure(ExtendedTrackData track, Exception ex) {
        // Handled the same way as onError.
        if (track.equals(LegacyPlayer.getTrack(owner))) {
            if (!((ExoPlayerImpl) LegacyPlayer.getExoPlayer(owner)).getPlayWhenReady()) {
                String tag = LegacyPlayer.TAG;
                Object[] logArgs = {track};
                LegacyPlayer.reportError(owner, ex, true);
            }
        }
    }

    @Override
    public void onComplete(ExtendedTrackData track, String url, CipherSource cache, long position) {
        if (track.equals(LegacyPlayer.getTrack(owner))) {
            LegacyPlayer.getLogPrefix(owner);
            Object[] logArgs = {track, url, position};

            // Always make sure the player is playing with full volume.
            LegacyPlayer.notifyVolumeChanged(owner, 1.0F);
            LegacyPlayer.loadSource(owner, url, cache, position, LegacyPlayer.getLoadPriority(owner));
            // After the reload, the owner seeks to its start position unless its state is 4.
            if (LegacyPlayer.getState(owner) != 4) {
                LegacyPlayer.seek(owner, LegacyPlayer.getStartPosition(owner));
            }
        }
    }
}
