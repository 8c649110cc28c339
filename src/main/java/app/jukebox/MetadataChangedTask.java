/*
 * Runnable that applies the captured track metadata and artwork to the JukeboxService and then
 * broadcasts the music meta-changed intent. All values are captured at construction except
 * playbackStateCode, which is read when run executes, so the broadcast carries the state at that
 * moment.
 */
package app.jukebox;

import android.graphics.Bitmap;

import app.jukebox.track.ExtendedTrackData;

import com.garlemex.core.jukebox.JukeboxService;

/**
 *
 * Meta data changed task.
 *
 */
public class MetadataChangedTask implements Runnable {

    public final JukeboxService service;
    public final boolean isFromCache;
    public final ExtendedTrackData trackInfo;

    /** Metadata artwork */
    public final Bitmap art;
    /** Metadata artwork icon (thumbnail) */
    public final Bitmap thumbnail;

    public MetadataChangedTask(final JukeboxService service,
                                final ExtendedTrackData aTrackInfo,
                                final Bitmap aArt,
                                final Bitmap aIconArt,
                                final boolean aIsFromCache) {
        this.service = service;
        trackInfo = aTrackInfo;
        art = aArt;
        thumbnail = aIconArt;
        isFromCache = aIsFromCache;
    }

    @Override
    public void run() {
        // Metadata is updated before the broadcast is sent.
        service.updateMetadata(trackInfo, art, thumbnail, isFromCache);
        service.broadcaster.broadcastState("com.android.music.metachanged",
                trackInfo, service.playbackStateCode, true);
    }
}
