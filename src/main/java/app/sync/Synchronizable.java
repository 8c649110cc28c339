/*
 * SyncTarget that carries the SyncStatus values used for containers.
 */
package app.sync;

public interface Synchronizable extends SyncTarget{

	enum SyncStatus {
		PENDING_SYNC,
		SYNCHRONIZING,
		SYNCHRONIZED,
		PENDING_UNSYNC,
		UNSYNCHRONIZED;
	}
}
