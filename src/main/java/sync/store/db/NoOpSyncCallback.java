/*
 * Empty SyncCallback implementation; SyncCallback declares nothing, so nothing is overridden.
 */
package sync.store.db;

public class NoOpSyncCallback implements SyncCallback {
}
