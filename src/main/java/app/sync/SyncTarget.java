/*
 * Empty interface for containers that callbacks report against.
 */
package app.sync;

public interface SyncTarget {
}
