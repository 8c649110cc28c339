/*
 * Creates fresh EntityCacheEntry objects for the smart track list reader and clears each returned
 * one, so no row's values carry into the next.
 */
package app.data.dao;

import app.data.model.EntityCacheEntry;
import app.util2.ObjectPool;

public class SmartTrackListEntryPool extends ObjectPool<EntityCacheEntry> {

    /**
     * The reader argument is not stored.
     */
    public SmartTrackListEntryPool(final SmartTrackListCursorReader reader) {
    }

    @Override
    public EntityCacheEntry create() {
        return new EntityCacheEntry();
    }

    @Override
    public void clear(final EntityCacheEntry entity) {
        entity.clear();
    }
}
