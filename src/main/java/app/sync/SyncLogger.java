/*
 * SyncCallback implementation built once by SyncManager's static initializer from its storage
 * callback and default observer.
 */
package app.sync;

public class SyncLogger implements SyncCallback {

	private static final String TAG = SyncLogger.class.getSimpleName();

	public SyncLogger(sync.store.db.SyncCallback callback, SyncObserver listener) {
	}
}
