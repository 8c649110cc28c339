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

/**
 * Turns player events into service updates. The numbers passed to notifyChange are the service's
 * change codes.
 */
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
        service.notifyChange(3, trackInfo);
    }

    @Override
    public void onVolumeChanged(final ExtendedTrackData trackInfo, final float value) {
        JukeboxService.onVolumeChanged(service, trackInfo, value);
    }

    /**
     * @see MediaPlayerListener#onSeekCompleted(ExtendedTrackData, long)
     */
    @Override
    public void onSeekCompleted(final ExtendedTrackData trackInfo,
                                 final long position) {
        updateTrackPosition(trackInfo, position);
        service.notifyChange(0, trackInfo);
    }

    /**
     * @see MediaPlayerListener#onBufferUpdate(ExtendedTrackData, long, long)
     */
    @Override
    public void onBufferUpdate(final ExtendedTrackData trackInfo, final long bufferPercentage, final long position) {
        // Rounds to the nearest 1000, so 1499 becomes 1000 and 1500 becomes 2000. onBufferChanged
        // fires only when the rounded value moves.
        long bufferLevel = (bufferPercentage + 500) / 1000 * 1000;
        if (JukeboxService.getBufferPosition(service) != bufferLevel) {
            JukeboxService.setBufferPosition(service, bufferLevel);
            JukeboxService.onBufferChanged(service);
        }
        updateTrackPosition(trackInfo, position);

        // The completion check uses the rounded level, not the raw value.
        if (JukeboxService.getCompletionChecker(service).isComplete(trackInfo, bufferLevel)) {
            JukeboxService.onTrackCompleted(service);
        }
    }

    /**
     * @see MediaPlayerListener#onLoadingChanged (ExtendedTrackData,
     *      boolean)
     */
    @Override
    public void onLoadingChanged(final ExtendedTrackData trackInfo, final boolean value) {
        service.notifyChange(10, trackInfo);
        service.updateBufferingState();
        // Loading forces the indicator to not playing. The end of loading does not switch it back
        // here.
        if (value) {
            JukeboxService.getPlaybackIndicator(service).setPlaying(false);
        }
    }

    @Override
    public void onStateChanged(final ExtendedTrackData trackInfo, final boolean isPlaying) {
        JukeboxService.getPlaybackIndicator(service).setPlaying(isPlaying);
    }

    /**
     * @see MediaPlayerListener#onPositionChanged (ExtendedTrackData,
     *      long)
     */
    @Override
    public void onPositionChanged(final ExtendedTrackData trackInfo, final long position) {
        updateTrackPosition(trackInfo, position);
        service.notifyChange(6, trackInfo);
        JukeboxService.onPositionUpdated(service);
        // After each position update, the service shuts down if the play state no longer reports
        // playing.
        if (!JukeboxService.getPlayState(service).isPlaying()) {
            service.shutdown();
        }
    }

    /**
     * Stores a changed position and refreshes the metadata.
     */
    public final void updateTrackPosition(final ExtendedTrackData trackInfo, final long position) {
        // An unchanged position causes no metadata refresh.
        if (JukeboxService.getPosition(service) != position) {
            // A track that refuses position updates can still set the position while the stored
            // value is 0.
            if (trackInfo.isPositionUpdatable() || JukeboxService.getPosition(service) == 0) {
                JukeboxService.setPosition(service, position);
                JukeboxService.updateMetadata(service, trackInfo, null, null, false);
            }
        }
    }

    /**
     * @see MediaPlayerListener#onMediaCompleted(ExtendedTrackData)
     */
    @Override
    public void onMediaCompleted(final ExtendedTrackData trackInfo) {
        // Only ad completions are announced here.
        if (trackInfo.isAd() || trackInfo.isOfflineAd()) {
            service.notifyChange(12, trackInfo);
        }
    }

    /**
     * @see MediaPlayerListener#onMediaStopped(ExtendedTrackData)
     */
    @Override
    public void onMediaStopped(final ExtendedTrackData trackInfo) {
        service.notifyChange(3, trackInfo);
    }

    @Override
    public void onTrackChanged(final ExtendedTrackData oldTrackInfo, final ExtendedTrackData newTrackInfo) {
        JukeboxService.setDuration(service, newTrackInfo.getDuration());
        // Artwork is read from the session before updateMetadata replaces its metadata.
        final Bitmap oldArt = prepareArtwork(newTrackInfo);
        Bitmap newArt = null;
        final MediaMetadataCompat metaData = AppHelpers.getMediaMetadata(service.mediaSession);
        if (metaData != null) {
            final String newUUID;
            try {
                // If reading the id throws, the track change is still published, just without
                // reusing the session's artwork.
                newUUID = metaData.getString("D33Z3RACID");
            } catch (RuntimeException re) {
                JukeboxService.updateMetadata(service, newTrackInfo, oldArt, newArt, true);
                service.notifyChange(1, newTrackInfo);
                return;
            }
            // Artwork is reused only when the session metadata already carries the new track's id.
            // An empty id never matches.
            if (!TextUtils.isEmpty(newTrackInfo.getTrackId())
                    && (newTrackInfo.getTrackId()).equals(newUUID)) {
                newArt = metaData.getDescription().getIconBitmap();
            }
        }
        JukeboxService.updateMetadata(service, newTrackInfo, oldArt, newArt, true);
        service.notifyChange(1, newTrackInfo);
    }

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
                // A failed read gives no artwork instead of failing the track change.
                return null;
            }
            if (!TextUtils.isEmpty(trackInfo.getTrackId())
                    && (trackInfo.getTrackId()).equals(oldUUID)) {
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
        service.notifyChange(3, trackInfo);
    }

    @Override
    public void onMediaPaused(final ExtendedTrackData trackInfo) {
        service.notifyChange(7, trackInfo);
        JukeboxService.getPlayState(service).onPaused();
    }

    @Override
    public void onError(
            final ExtendedTrackData trackInfo,
            final Exception exception,
            final boolean isCurrentTrack) {

        final Context applicationContext = service.getApplicationContext();
        // A new factory is built for each error, with the player choice read from the flags loaded
        // from the service intent.
        final PlayerFactory playerFactory = new PlayerFactory(
                applicationContext,
                JukeboxService.createAudioProvider(service, applicationContext),
                JukeboxService.getPlayerConfig(service),
                JukeboxService.getPlayerTracker(service),
                JukeboxService.getHandler(service),
                JukeboxService.getExtraFlags(service).getFlag("EXOPLAYER_2"),
                JukeboxService.getExtraFlags(service).getFlag("SONY_360_AUDIO")
        );

        // The error is reported only when the handler returns true.
        if (JukeboxService.getErrorHandler(service)
                .handleError(playerFactory, trackInfo, exception, isCurrentTrack,
                        JukeboxService.getErrorContext(service), service)) {
            JukeboxService.reportError(service, new ErrorInfo(trackInfo, exception, isCurrentTrack));
        }
    }
}
