package app.data.dao;

import app.data.model.EntityCacheEntry;
import app.util2.ObjectPool;

/**
 * Object pool for EntityCacheEntry. clear relies on the entry's clear() so a reused instance keeps no state
 * from its previous use.
 */
public final class EntityCacheEntryPoolFactory extends ObjectPool<EntityCacheEntry> {
    @Override
    public void clear(EntityCacheEntry object) {
        object.clear();
    }

    @Override
    public EntityCacheEntry create() {
        return new EntityCacheEntry();
    }
}
