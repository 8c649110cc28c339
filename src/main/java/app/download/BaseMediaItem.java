/*
 * Holds the identity, type, location, quality and free-form metadata of one media item and exposes
 * them through the MediaInfo getters. The shorter constructors default quality to 0 and metadata
 * to the empty string. Id, type and quality are final, while url and metadata can still be
 * reassigned after construction.
 */
package app.download;

public abstract class BaseMediaItem implements MediaInfo {

    public final String mediaId;
    public final String mediaType;
    public String url;
    public final int quality;
    public String metadata;

    public BaseMediaItem(String mediaID, String type, String url) {
        this.mediaId = mediaID;
        this.mediaType = type;
        this.url = url;
        this.quality = 0;
        this.metadata = "";
    }

    public BaseMediaItem(String mediaID, String type, String url, int quality, String metadata) {
        this.mediaId = mediaID;
        this.mediaType = type;
        this.url = url;
        this.quality = quality;
        this.metadata = metadata;
    }

    /**
     * The fourth argument becomes the quality, and metadata defaults to the empty string as in the
     * three-argument form.
     */
    public BaseMediaItem(String mediaID, String type, String url, int value) {
        this.mediaId = mediaID;
        this.mediaType = type;
        this.url = url;
        this.quality = value;
        this.metadata = "";
    }

    @Override
    public int getQuality() {
        return this.quality;
    }

    @Override
    public String getMediaId() {
        return this.mediaId;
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
    public String getMediaType() {
        return this.mediaType;
    }

    @Override
    public String toString() {
        // Joins every field into one labelled line, separated by colons, with the builder sized
        // for 500 characters up front.
        return new StringBuilder(500)
                .append("media id = ").append(this.mediaId)
                .append(" : type = ").append(this.mediaType)
                .append(" : quality = ").append(this.quality)
                .append(" : url = ").append(this.url)
                .append(" : metadata = ").append(this.metadata)
                .toString();
    }

}
