/*
 * Keeps live-streaming models in the LiveStreamingEntity table through the shared BaseDao, keying
 * each cache entry as "/livestreaming/" joined with the id.
 */
package app.data.dao;

import app.data.model.AbstractModel;
import app.data.model.LiveStreamingEntity;
import app.database.core.AppDatabase;
import app.util.ToStringHelper;

public class LiveStreamingLoader extends BaseDao<AbstractModel, String> {

    public LiveStreamingLoader(final AppDatabase database, final CacheEntryDao joinDao) {
        super(database, joinDao, LiveStreamingEntity.table);
    }

    @Override
    public String keyOf(final Object id) {
        return ToStringHelper.concat("/livestreaming/", id);
    }
}
