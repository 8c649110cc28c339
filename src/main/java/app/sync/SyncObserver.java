/*
 * Empty interface; NoOpSyncObserver implements it and SyncManager keeps one as defaultListener.
 */
package app.sync;

public interface SyncObserver {

}
