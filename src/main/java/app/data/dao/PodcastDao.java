/*
 * Caches Podcast entities in the podcasts table and reads them back through PodcastCursor.
 * fillValues writes each known field, and favourite is written only when it is set. Cache keys and
 * the alias are built by formatting ApiEndpoint path templates. The favourite column and the
 * user's nbTalks column serve as the extra and order columns. Upgrades run the join DAO's upgrade
 * and then apply the version-30 and version-52 column changes.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.api.url.ApiEndpoint;
import app.data.model.Creator;
import app.data.model.Podcast;
import app.data.model.PodcastCursor;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.util.ToStringHelper;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;

public class PodcastDao extends CacheDao<Podcast, String> {

    public PodcastDao(AppDatabase appDatabase, CacheEntryDao schema) {
        super(appDatabase, schema);
    }

    public static interface PodcastColumns {
        Column id = ToStringHelper.primaryKey("ID", "TEXT");
        Column title = new Column("TITLE", "TEXT");
        Column description = new Column("DESCRIPTION", "TEXT");
        Column available = new Column("AVAILABLE", "INTEGER");
        Column rating = new Column("RATING", "INTEGER");
        Column fans = new Column("FANS", "INTEGER");
        Column link = new Column("LINK", "TEXT");
        Column share = new Column("SHARE", "TEXT");
        Column picture = new Column("PICTURE", "TEXT");
        Column type = new Column("TYPE", "TEXT");
        Column directStreaming = new Column("DIRECT_STREAMING", "INTEGER");
        Column md5Image = new Column("MD5_IMAGE", "TEXT");
        Column adsAllowed = new Column("ADS_ALLOWED", "INTEGER");
        /**
         * Built by createFavouriteColumn so it carries a default of 0 and the autoIncrement flag.
         */
        Column isFavourite = createFavouriteColumn();
        /**
         * The stored column name PODCAST_IS_DOWNLOAD_ALLOWED differs from the field name;
         * fillValues fills it from entity.downloadable.
         */
        Column downloadAllowed = new Column("PODCAST_IS_DOWNLOAD_ALLOWED", "INTEGER");

        static Column createFavouriteColumn() {
            Column column = new Column("IS_FAVOURITE", "INTEGER");
            column.autoIncrement = true;
            column.defaultValue = "0";
            return column;
        }
    }

    @Override
    public String getTableName() {
        return "podcasts";
    }

    @Override
    public String keyOf(Object config) {
        return String.format(ApiEndpoint.podcast.path, config);
    }

    @Override
    public Creator<Podcast> createMapper(Cursor cursor) {
        return new PodcastCursor<>(cursor);
    }

    @Override
    public void fillValues(ContentValues values, Podcast entity, boolean updateOnly) {
        AppHelpers.putStringIfSet(values, PodcastColumns.id.name, entity.id, updateOnly);
        AppHelpers.putStringIfSet(values, PodcastColumns.title.name, entity.title, updateOnly);
        AppHelpers.putStringIfSet(values, PodcastColumns.description.name, entity.description, updateOnly);
        AppHelpers.putBooleanIfSet(values, PodcastColumns.available.name, entity.available, updateOnly);
        AppHelpers.putIntegerIfSet(values, PodcastColumns.rating.name, entity.rating, updateOnly);
        AppHelpers.putLongIfSet(values, PodcastColumns.fans.name, entity.fans, updateOnly);
        AppHelpers.putStringIfSet(values, PodcastColumns.link.name, entity.link, updateOnly);
        AppHelpers.putStringIfSet(values, PodcastColumns.share.name, entity.share, updateOnly);
        AppHelpers.putStringIfSet(values, PodcastColumns.picture.name, entity.picture, updateOnly);
        AppHelpers.putStringIfSet(values, PodcastColumns.type.name, entity.type, updateOnly);
        AppHelpers.putBooleanIfSet(values, PodcastColumns.directStreaming.name, entity.directStreaming, updateOnly);
        AppHelpers.putStringIfSet(values, PodcastColumns.md5Image.name, entity.md5Image, updateOnly);
        AppHelpers.putBooleanIfSet(values, PodcastColumns.adsAllowed.name, entity.adsAllowed, updateOnly);
        AppHelpers.putBooleanIfSet(values, PodcastColumns.downloadAllowed.name, entity.downloadable, updateOnly);

        // Unlike the other fields, favourite ignores updateOnly. A null favourite leaves the
        // column untouched, and any non-null value is stored as the result of isTrue.
        if (entity.favourite != null) {
            values.put(PodcastColumns.isFavourite.name, AppHelpers.isTrue(entity.favourite));
        }
    }

    @Override
    public String getId(Podcast entity) {
        return entity.id;
    }

    @Override
    public List<Column> baseColumns() {
        List<Column> columns = new ArrayList<>();
        columns.add(PodcastColumns.id);
        columns.add(PodcastColumns.title);
        columns.add(PodcastColumns.description);
        columns.add(PodcastColumns.available);
        columns.add(PodcastColumns.rating);
        columns.add(PodcastColumns.fans);
        columns.add(PodcastColumns.link);
        columns.add(PodcastColumns.share);
        columns.add(PodcastColumns.picture);
        columns.add(PodcastColumns.type);
        columns.add(PodcastColumns.directStreaming);
        columns.add(PodcastColumns.md5Image);
        columns.add(PodcastColumns.adsAllowed);
        columns.add(PodcastColumns.isFavourite);
        columns.add(PodcastColumns.downloadAllowed);
        return columns;
    }

    @Override
    public Column getIdColumn() {
        return PodcastColumns.id;
    }

    @Override
    public Column getExtraColumn() {
        return PodcastColumns.isFavourite;
    }

    @Override
    public Column getOrderColumn() {
        return UserDao.UserColumns.nbTalks;
    }

    @Override
    public String getAlias() {
        return String.format(ApiEndpoint.userPodcasts.path, getConfigTableName());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int version) {
        // The join table is upgraded before this table's own steps.
        joinDao.upgradeTable(db, version);
        // The two checks are independent. Version 20 runs both the favourite migration and the new
        // column, version 40 only adds the column, and version 52 or higher runs neither.
        if (version < 30) {
            AppHelpers.migrateFavouriteColumn(db, this);
        }
        if (version < 52) {
            // downloadAllowed is in baseColumns and fillValues, so tables created before version
            // 52 need the column added here before rows can be written to it.
            addColumn(db, PodcastColumns.downloadAllowed);
        }
    }


    @Override
    public int refreshUnfavouriteEntries() {
        return AppHelpers.resetFavouriteFlags(this, String.format(ApiEndpoint.userPodcasts.path, getConfigTableName()), PodcastColumns.id, PodcastColumns.isFavourite);
    }
}
