/*
 * Runs the chapter cache table through the generic BaseDao, using the helper from
 * Chapter.daoHelper(); only the cache key format is defined here.
 */
package app.data.dao;

import com.garlemex.core.coredata.models.Chapter;

import app.api.url.ApiEndpoint;
import app.database.core.AppDatabase;
import app.util2.StringUtils;

public class ChapterDao extends BaseDao<Chapter, String> {

    public ChapterDao(final AppDatabase db,
                      final CacheEntryDao cacheEntries) {
        super(db, cacheEntries, Chapter.daoHelper());
    }

    /**
     * The id is wrapped in a one-element array and fills the chapter endpoint path.
     */
    @Override
    public String keyOf(final Object o) {
        return StringUtils.format(ApiEndpoint.chapter.path, new Object[]{o});
    }
}
