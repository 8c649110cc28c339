package app.download;

/**
 * A media file the cache can fetch and store: what it is (id, type, quality), where it comes from
 * (url) and the metadata stored with it.
 */
public interface MediaInfo {

    String getMediaId();

    String getMediaType();

    String getUrl();

    String getMetadata();

    int getQuality();
}
