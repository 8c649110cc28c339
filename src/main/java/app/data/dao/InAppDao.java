/*
 * Stores InApp records through the generic BaseDao with the mapping from InApp.daoHelper(), keyed
 * by formatting the user in-apps endpoint path.
 */
package app.data.dao;

import app.api.url.ApiEndpoint;
import app.database.core.AppDatabase;
import app.util2.StringUtils;

import com.garlemex.core.coredata.models.InApp;

public class InAppDao extends BaseDao<InApp, String> {

    public InAppDao(AppDatabase database, CacheEntryDao entryDao) {
        super(database, entryDao, InApp.daoHelper());
    }

    @Override
    public String keyOf(Object key) {
        return StringUtils.format(ApiEndpoint.userInapps.path, new Object[]{key});
    }

}
