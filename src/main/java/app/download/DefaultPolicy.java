package app.download;

import app.deezer.DeezerStreamUrl;

/**
 * The default cache policy used by the application.
 */
public final class DefaultPolicy implements DownloadPolicy {

    public DeezerStreamUrl createRequestData(final MediaInfo entry) {
        return new DeezerStreamUrl(entry.getUrl());
    }

    /**
     * Priority is the media's quality; the string argument is not used.
     */
    public int getPriority(MediaInfo info, String s) {
        return info.getQuality();
    }
}
