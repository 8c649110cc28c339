/*
 * MediaInfo subtype that SyncDownloadListener requires before it reports an item.
 */
package app.sync;

import app.download.MediaInfo;

public interface SyncableDownload extends MediaInfo {

}
