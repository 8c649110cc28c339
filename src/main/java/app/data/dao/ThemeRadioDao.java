/*
 * Caches ThemeRadio entities in the themeRadios table and reads them through ThemeRadioCursor.
 * Tags are flattened into one TEXT column, joined with a single-character separator. favourite is
 * written only when set. The alias and refreshUnfavouriteEntries share one userFavRadios path.
 * Queries pass through an IdentityTransformer unchanged. Upgrades run the join DAO's upgrade and
 * then either rebuild the table or add its later columns, depending on the old version.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.api.url.ApiEndpoint;
import app.data.model.Creator;
import app.data.model.ThemeRadio;
import app.data.model.ThemeRadioCursor;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.util.ToStringHelper;
import app.util.AppHelpers;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ThemeRadioDao extends CacheDao<ThemeRadio, String> {

    /**
     * A single Unicode character that joins the tag list into the TAGS column.
     */
    private static final String TAGS_SEPARATOR = "\u241D";

    public ThemeRadioDao(AppDatabase appDatabase, CacheEntryDao cacheEntryDao) {
        super(appDatabase, cacheEntryDao);
    }

    public static interface ThemeRadioColumns {
        Column id = ToStringHelper.primaryKey("ID", "TEXT");
        Column name = new Column("NAME", "TEXT");
        Column md5Image = new Column("MD5_IMAGE", "TEXT");
        Column tags = new Column("TAGS", "TEXT");
        Column globalRank = new Column("GLOBAL_RANK", "INTEGER");
        /**
         * Built by createFavouriteColumn, so it defaults to 0 and has the autoIncrement flag set.
         */
        Column isFavourite = createFavouriteColumn();

        static Column createFavouriteColumn() {
            Column column = new Column("IS_FAVOURITE", "INTEGER");
            column.autoIncrement = true;
            column.defaultValue = "0";
            return column;
        }
    }

    @Override
    public String getTableName() {
        return "themeRadios";
    }

    @Override
    public String keyOf(Object config) {
        // config is formatted into the radio endpoint path template.
        return String.format(ApiEndpoint.radio.path, config);
    }

    @Override
    public Creator<ThemeRadio> createMapper(Cursor cursor) {
        return new ThemeRadioCursor<>(cursor);
    }

    @Override
    public void fillValues(ContentValues values, ThemeRadio entity, boolean updateOnly) {
        AppHelpers.putStringIfSet(values, ThemeRadioColumns.id.name, entity.id, updateOnly);
        AppHelpers.putStringIfSet(values, ThemeRadioColumns.name.name, entity.name, updateOnly);
        AppHelpers.putStringIfSet(values, ThemeRadioColumns.md5Image.name, entity.md5Image, updateOnly);
        List<String> tags = entity.tags;
        // Tags reach the helper when updateOnly is set or the list is non-null. A null list
        // without updateOnly leaves the column out. A null list with updateOnly passes null to the
        // helper. A non-null list is joined with TAGS_SEPARATOR.
        if (updateOnly || tags != null) {
            AppHelpers.putStringIfSet(values, ThemeRadioColumns.tags.name, tags == null ? null : StringUtils.joinList(TAGS_SEPARATOR, true, tags), updateOnly);
        }
        AppHelpers.putIntegerIfSet(values, ThemeRadioColumns.globalRank.name, entity.globalRank, updateOnly);
        // favourite ignores updateOnly: null leaves the column untouched, and any other value is
        // stored as isTrue's result.
        if (entity.favourite != null) {
            values.put(ThemeRadioColumns.isFavourite.name, AppHelpers.isTrue(entity.favourite));
        }
    }

    @Override
    public String getId(ThemeRadio entity) {
        return entity.id;
    }

    @Override
    public List<Column> baseColumns() {
        List<Column> baseColumns = new ArrayList<>();
        baseColumns.add(ThemeRadioColumns.id);
        baseColumns.add(ThemeRadioColumns.name);
        baseColumns.add(ThemeRadioColumns.md5Image);
        baseColumns.add(ThemeRadioColumns.tags);
        baseColumns.add(ThemeRadioColumns.globalRank);
        baseColumns.add(ThemeRadioColumns.isFavourite);
        return baseColumns;
    }

    @Override
    public Column getIdColumn() {
        return ThemeRadioColumns.id;
    }

    @Override
    public Column getExtraColumn() {
        return ThemeRadioColumns.isFavourite;
    }

    @Override
    public Column getOrderColumn() {
        return UserDao.UserColumns.nbMixes;
    }

    @Override
    public String getAlias() {
        return String.format(ApiEndpoint.userFavRadios.path, getConfigTableName());
    }

    @Override
    public QueryTransformer createQueryModifier() {
        return new IdentityTransformer(this);
    }

    @Override
    public int refreshUnfavouriteEntries() {
        return AppHelpers.resetFavouriteFlags(this, String.format(ApiEndpoint.userFavRadios.path, getConfigTableName()), ThemeRadioColumns.id, ThemeRadioColumns.isFavourite);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int version) {
        // The join upgrade runs first, even when the table is rebuilt below.
        joinDao.upgradeTable(db, version);
        if (version < 6) {
            // Recreate the table from scratch
            dropTable(db);
            createTable(db);
            // Returning here skips the later column steps for versions below 6.
            return;
        }

        // Example: version 5 only rebuilds, version 7 adds globalRank and migrates favourite,
        // version 29 only migrates favourite, and version 30 or higher changes nothing here.
        if (version < 8) {
            addColumn(db, ThemeRadioColumns.globalRank);
        }

        if (version < 30) {
            AppHelpers.migrateFavouriteColumn(db, this);
        }
    }

}
