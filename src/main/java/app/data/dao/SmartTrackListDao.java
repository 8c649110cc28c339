/*
 * Stores SmartTrackList entities through the model's own dao helper and keys each config as a
 * path.
 */
package app.data.dao;

import com.garlemex.core.coredata.models.SmartTrackList;

import app.database.core.AppDatabase;

public class SmartTrackListDao extends BaseDao<SmartTrackList, String> {

    public SmartTrackListDao(AppDatabase appDatabase, CacheEntryDao entryDao) {
        super(appDatabase, entryDao, SmartTrackList.daoHelper());
    }

    @Override
    public String keyOf(Object config) {
        return "/smartTrackList/" + config;
    }

}
