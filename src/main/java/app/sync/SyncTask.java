/*
 * Runnable submitted by SyncDownloadListener after a completed download. It runs syncPending with
 * the listener's callbacks and logs any exception as a warning, so a failure does not escape the
 * task.
 */
package app.sync;

import android.util.Log;

import app.download.MediaInfo;

public class SyncTask implements Runnable {

	public final SyncManager.SyncDownloadListener listener;
	public final MediaInfo item;

	public SyncTask(SyncManager.SyncDownloadListener listener, MediaInfo item) {
		this.listener = listener;
		this.item = item;
	}

	@Override
	public void run() {
		try {
			SyncManager.syncPending(item, listener.callbacks);
		} catch (Exception err) {
			Log.w("SyncTask", "Failed to sync parent containers", err);
		}
	}
}
