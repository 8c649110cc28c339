/*
 * Mutable record of one MEDIA row: the download identified by media id, type and quality. SyncDao
 * fills it from cursors, or from a MediaInfo plus a DownloadState, writes it back with
 * mediaToValues, and hands it out through the SyncableDownload getters.
 */
package sync.store.db;

import media.download.DownloadState;
import app.download.MediaInfo;
import app.sync.SyncableDownload;

public class MediaEntry implements SyncableDownload {
    public String mediaId, mediaType, url, metadata;
    public DownloadState status;
    /**
     * rowId is the MEDIA.ID key, set only by SyncDao.readMedia; mediaToValues never writes it.
     */
    public int rowId, quality;

    public MediaEntry() {
    }

    /**
     * Copies the identity triple and details from info; the status comes only from state.
     */
    public MediaEntry(final MediaInfo info, final DownloadState state) {
        this.mediaId = info.getMediaId();
        this.mediaType = info.getMediaType();
        this.url = info.getUrl();
        this.quality = info.getQuality();
        this.metadata = info.getMetadata();
        this.status = state;
    }

    public void setRelationship(final String relationship) {
        // not supported here.
    }

    @Override
    public String getMediaId() {
        return this.mediaId;
    }

    @Override
    public String getMediaType() {
        return this.mediaType;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public String getMetadata() {
        return this.metadata;
    }

    @Override
    public int getQuality() {
        return this.quality;
    }

    @Override
    public String toString() {
        return String.format(
                "Sync.MediaEntry [%s #%s @%d]",
                this.mediaType,
                this.mediaId,
                this.quality);
    }
}
