/*
 * Runs the audiobook cache table through the generic BaseDao, with column and row handling taken
 * from AudioBook.daoHelper(). This class adds only the cache key format and the favourites wiring.
 * The extra column is the audiobook favourite flag, ordering uses the user's audiobook count
 * column, and the alias and flag reset both use the user audiobooks path under the configured
 * table name.
 */
package app.data.dao;

import com.garlemex.core.coredata.models.AudioBook;

import app.api.url.ApiEndpoint;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.util.AppHelpers;
import app.util2.StringUtils;

public class AudioBookDao extends BaseDao<AudioBook, String> {

    public AudioBookDao(final AppDatabase db,
                        final CacheEntryDao cacheEntries) {
        super(db, cacheEntries, AudioBook.daoHelper());
    }

    /**
     * The id is wrapped in a one-element array and fills the single placeholder of the audiobook
     * endpoint path.
     */
    @Override
    public String keyOf(Object o) {
        return StringUtils.format(ApiEndpoint.audiobook.path, new Object[]{o});
    }

    @Override
    public Column getExtraColumn() {
        return AudioBook.getFavouriteColumn();
    }

    @Override
    public Column getOrderColumn() {
        return UserDao.UserColumns.nbAudioBooks;
    }

    @Override
    public String getAlias() {
        return String.format(ApiEndpoint.userAudiobooks.path, getConfigTableName());
    }

    /**
     * The key column comes from BaseDao's delegate, so it matches whatever column the helper
     * declares as the key.
     */
    @Override
    public int refreshUnfavouriteEntries() {
        String pathWithConfigTable = String.format(ApiEndpoint.userAudiobooks.path, getConfigTableName());
        return AppHelpers.resetFavouriteFlags(this, pathWithConfigTable, delegate.getKeyColumn(),
                AudioBook.getFavouriteColumn());
    }
}
