/*
 * Event hooks for sync progress, all with empty bodies, so callers can override only the events
 * they need. SyncDownloadListener and syncPending invoke them.
 */
package app.sync;

public class SyncCallbacks {

	public void onSyncFinished(SyncTarget target) {}

	public void onItemSynced(SyncTarget target, SyncableDownload item) {}

	public void onItemProgress(SyncTarget target, SyncableDownload item, double progress) {}

	public void onItemFailed(SyncTarget target, SyncableDownload item, Exception err) {}

	public void onItemCancelled(SyncableDownload item) {}

	public void onItemDownloaded(SyncTarget target, SyncableDownload item) {}
}
