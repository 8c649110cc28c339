/*
 * Marker interface with no methods; implementing it needs no code.
 */
package sync.store.db;

public interface SyncCallback {
}
