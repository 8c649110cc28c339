/*
 * Mutable record of one CONTAINER row, keyed by syncId, userId and type; SyncDao fills and stores
 * it, never writing rowId back.
 */
package sync.store.db;

import app.sync.Synchronizable;

public class ContainerEntry implements Synchronizable {
    public int rowId;
    public String syncId, userId, type, checksum;
    public SyncStatus status;
    public long timestamp;

    public boolean flagged;

    @Override
    public String toString() {
        return String.format("SyncContainerEntry [%s #%s]", this.type, this.syncId);
    }

}
