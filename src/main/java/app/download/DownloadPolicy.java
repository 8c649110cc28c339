package app.download;

import app.deezer.DeezerStreamUrl;

/**
 * Decides what a download fetches and at which priority; DefaultPolicy is the application's.
 */
public interface DownloadPolicy {

    DeezerStreamUrl createRequestData(MediaInfo entry);

    int getPriority(MediaInfo info, String cacheName);
}
