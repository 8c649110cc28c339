/*
 * Marker interface with no methods, implemented by SyncLogger.
 */
package app.sync;

public interface SyncCallback {

}
