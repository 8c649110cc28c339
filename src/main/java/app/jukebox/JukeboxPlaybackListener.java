/*
 * Translates media player callbacks into updates on the shared JukeboxService. Most events report
 * a numeric change code through service.onTrackChanged, and position, buffer and seek events also
 * feed the service's mediaTime and metadata through updateTrackPosition. Track changes rebuild
 * session metadata, reusing artwork bitmaps from the session's current metadata only when its
 * stored album key matches the new track's album id. Loading and play state events drive the
 * service stopwatch, pausing gives up audio focus, and errors go to the service's error handler
 * together with a freshly built PlayerFactory.
 */
package app.jukebox;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import app.player.ErrorInfo;
import app.player.MediaPlayerListener;
import app.player.PlayerFactory;
import app.jukebox.track.ExtendedTrackData;

import app.util.AppHelpers;

import com.garlemex.core.jukebox.JukeboxService;

public class JukeboxPlaybackListener implements MediaPlayerListener {

    public final JukeboxService service;

    public JukeboxPlaybackListener(final JukeboxService service) {
        this.service = service;
    }

    /**
     * @see MediaPlayerListener#onMediaStarted(ExtendedTrackData)
     */
    @Override
    public void onMediaStarted(final ExtendedTrackData trackInfo) {
        service.onTrackChanged(3, trackInfo);
    }

    @Override
    public void onVolumeChanged(final ExtendedTrackData trackInfo, final float value) {
    }

    /**
     * @see MediaPlayerListener#onSeekCompleted(ExtendedTrackData, long)
     */
    @Override
    public void onSeekCompleted(final ExtendedTrackData trackInfo,
                                 final long position) {
        // The position is stored and metadata refreshed before change code 0 is reported.
        updateTrackPosition(trackInfo, position);
        service.onTrackChanged(0, trackInfo);
    }

    /**
     * @see MediaPlayerListener#onBufferUpdate(ExtendedTrackData, long, long)
     */
    @Override
    public void onBufferUpdate(final ExtendedTrackData trackInfo, final long position, final long bufferedMs) {
        // Rounds the position to the nearest whole second. For example, 1499 ms gives 1999 / 1000
        // * 1000 = 1000 and 1500 ms gives 2000, so media time is sent only when the rounded second
        // changes, not on every buffer callback.
        long bufferLevel = (position + 500) / 1000 * 1000;
        if (service.bufferPosition != bufferLevel) {
            service.bufferPosition = bufferLevel;
            JukeboxService.sendMediaTime(service);
        }
        updateTrackPosition(trackInfo, position);

        // The rounded value, not the raw position, is checked against the preview length; passing
        // it marks the service as playing.
        if (service.lengthChecker.isPastPreview(trackInfo, bufferLevel)) {
            service.markPlaying();
        }
    }

    /**
     * @see MediaPlayerListener#onLoadingChanged (ExtendedTrackData,
     *      boolean)
     */
    @Override
    public void onLoadingChanged(final ExtendedTrackData trackInfo, final boolean value) {
        service.onTrackChanged(10, trackInfo);
        service.refreshState();
        // Only the start of loading stops the stopwatch; when loading ends it stays stopped until
        // onStateChanged sets it playing.
        if (value) {
            service.getStopwatch().setPlaying(false);
        }
    }

    @Override
    public void onStateChanged(final ExtendedTrackData trackInfo, final boolean isPlaying) {
        service.getStopwatch().setPlaying(isPlaying);
    }

    /**
     * @see MediaPlayerListener#onPositionChanged (ExtendedTrackData,
     *      long)
     */
    @Override
    public void onPositionChanged(final ExtendedTrackData trackInfo, final long position) {
        updateTrackPosition(trackInfo, position);
        service.onTrackChanged(6, trackInfo);
        service.notifyMediaTimeUpdated();
        // After each position update, the service stops if audio focus is not granted.
        if (!service.audioFocus.requestFocus()) {
            service.onStop();
        }
    }

    /**
     * Stores a changed position and refreshes the metadata.
     */
    public final void updateTrackPosition(final ExtendedTrackData trackInfo, final long position) {
        // An unchanged position is ignored, which avoids a metadata refresh on every repeated
        // callback.
        if (service.mediaTime != position) {
            // Live tracks only store a position while mediaTime is 0. For example, a live track
            // with mediaTime 0 and position 4000 stores 4000, and a following 5000 is ignored.
            if (!trackInfo.isLive() || service.mediaTime == 0) {
                service.mediaTime = position;
                // Both bitmaps are null and the flag is false here, whereas onTrackChanged passes
                // artwork and true.
                service.updateMetadata(trackInfo, null, null, false);
            }
        }
    }

    /**
     * @see MediaPlayerListener#onMediaCompleted(ExtendedTrackData)
     */
    @Override
    public void onMediaCompleted(final ExtendedTrackData trackInfo) {
        // Only sponsored tracks report completion; other completions produce no change code from
        // this listener.
        if (trackInfo.isSponsored()) {
            service.onTrackChanged(12, trackInfo);
        }
    }

    /**
     * @see MediaPlayerListener#onMediaStopped(ExtendedTrackData)
     */
    @Override
    public void onMediaStopped(final ExtendedTrackData trackInfo) {
        service.onTrackChanged(3, trackInfo);
    }

    @Override
    public void onTrackChanged(final ExtendedTrackData oldTrackInfo, final ExtendedTrackData newTrackInfo) {
        // The duration comes from the new track before any metadata is rebuilt.
        service.duration = newTrackInfo.getDuration();
        // The first bitmap is looked up in the session's current metadata before the icon below,
        // while that metadata still describes the previous state.
        final Bitmap oldArt = prepareArtwork(newTrackInfo);
        Bitmap newArt = null;
        final MediaMetadataCompat metaData = AppHelpers.getMediaMetadata(service.mediaSession);
        if (metaData != null) {
            final String newUUID;
            try {
                // If reading the stored album key throws, metadata is rebuilt with only the bitmap
                // already found, and the change is still reported.
                newUUID = metaData.getString("D33Z3RACID");
            } catch (RuntimeException re) {
                service.updateMetadata(newTrackInfo, oldArt, newArt, true);
                service.onTrackChanged(1, newTrackInfo);
                return;
            }
            // The icon bitmap is reused only when the new album id equals the stored key; an empty
            // or null album id never matches.
            if (!TextUtils.isEmpty(newTrackInfo.getAlbumId())
                    && (newTrackInfo.getAlbumId()).equals(newUUID)) {
                newArt = metaData.getDescription().getIconBitmap();
            }
        }
        service.updateMetadata(newTrackInfo, oldArt, newArt, true);
        service.onTrackChanged(1, newTrackInfo);
    }

    /**
     * Returns the METADATA_KEY_ART bitmap when the current session metadata belongs to the same
     * album as trackInfo. Otherwise it returns null, including when no metadata exists or reading
     * the key throws.
     */
    private Bitmap prepareArtwork(
            final ExtendedTrackData trackInfo) {
        Bitmap oldArt = null;
        final MediaMetadataCompat metaData = AppHelpers.getMediaMetadata(service.mediaSession);
        if (metaData != null) {
            final String oldUUID;
            try {
                oldUUID = metaData
                        .getString("D33Z3RACID");
            } catch (RuntimeException re) {
                return null;
            }
            if (!TextUtils.isEmpty(trackInfo.getAlbumId())
                    && (trackInfo.getAlbumId()).equals(oldUUID)) {
                oldArt = metaData.getBitmap(MediaMetadataCompat.METADATA_KEY_ART);
            }
        }
        return oldArt;
    }

    /**
     * @see MediaPlayerListener#onMediaReleased(ExtendedTrackData)
     */
    @Override
    public void onMediaReleased(final ExtendedTrackData trackInfo) {
        service.onTrackChanged(3, trackInfo);
    }

    @Override
    public void onMediaPaused(final ExtendedTrackData trackInfo) {
        service.onTrackChanged(7, trackInfo);
        // Audio focus is given up after the pause has been reported.
        service.audioFocus.abandonFocus();
    }

    @Override
    public void onError(
            final ExtendedTrackData trackInfo,
            final Exception exception,
            final boolean isCurrentTrack) {

        final Context applicationContext = service.getApplicationContext();
        // A new factory is built on each error from current service settings. The two playback
        // flags come from the intent-loaded extra flags and are false when a flag was never
        // loaded.
        final PlayerFactory playerFactory = new PlayerFactory(
                applicationContext,
                service.isSleepTimerEnabled(applicationContext),
                service.cache,
                service.playerListener,
                service.messageHandler,
                service.extraFlags.getFlag("EXOPLAYER_2"),
                service.extraFlags.getFlag("SONY_360_AUDIO")
        );

        // The player error is published only when the error handler returns true.
        if (service.errorHandler
                .handleError(playerFactory, trackInfo, exception, isCurrentTrack,
                        service.messageHandler, service)) {
            service.notifyPlayerError(new ErrorInfo(trackInfo, exception, isCurrentTrack));
        }
    }
}
