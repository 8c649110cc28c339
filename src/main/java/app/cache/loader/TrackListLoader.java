/*
 * Binds the DAO entity converter to BaseJsonEntity values stored in RecentlyPlayedTable.
 * RecentlyPlayedLoader uses it for the recently played list.
 */
package app.cache.loader;

import app.data.dao.RecentlyPlayedTable;
import app.data.model.BaseJsonEntity;

public class TrackListLoader extends DaoEntityConverter<BaseJsonEntity, RecentlyPlayedTable> {

    public TrackListLoader(RecentlyPlayedTable dao) {
        super(BaseJsonEntity.class, dao);
    }
}
