/*
 * Implements the empty SyncObserver interface; SyncManager uses one as its default listener.
 */
package app.sync;

public class NoOpSyncObserver implements SyncObserver {

}
