package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.api.url.ApiEndpoint;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.data.model.Album;
import app.data.model.AlbumCursorWrapper;
import app.data.model.Creator;
import app.util.AppHelpers;
import app.util.ToStringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the albums table. Rows are keyed by the text ID column.
 */
public class AlbumDao extends CacheDao {

	public AlbumDao(AppDatabase db, CacheEntryDao cacheEntryDao) {
		super(db, cacheEntryDao);
	}

	@Override
	public void bindContentValues(ContentValues values, Object item, boolean overwrite) {
		Album album = (Album) item;
		AppHelpers.putIfSet(values, AlbumColumns.idColumn.name, album.id, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.titleColumn.name, album.title, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.upcColumn.name, album.upc, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.linkColumn.name, album.link, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.shareColumn.name, album.share, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.coverColumn.name, album.cover, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.genreIdColumn.name, album.genreId, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.labelColumn.name, album.label, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.trackCountColumn.name, album.nbTracks, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.fansColumn.name, album.fans, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.ratingColumn.name, album.rating, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.releaseDateColumn.name, album.getReleaseDate(), overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.recordTypeColumn.name, album.recordType, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.availableColumn.name, album.available, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.tracklistColumn.name, album.tracklist, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.explicitLyricsColumn.name, album.explicitLyrics, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.typeColumn.name, album.type, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.md5ImageColumn.name, album.md5Image, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.previewMd5Column.name, album.previewMd5, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.artistIdColumn.name, album.artistId, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.artistNameColumn.name, album.artistName, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.artistMd5ImageColumn.name, album.artistMd5Image, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.durationColumn.name, album.durationSec, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.contributorsColumn.name, album.contributors, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.albumTypeColumn.name, album.albumType, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.artistRoleIdColumn.name, album.artistRoleId, overwrite);
		// This is written only when the favourite state is known. A new row then gets the column
		// default of 0, and an update leaves the stored value as it is.
		if (album.favourite != null) {
			values.put(AlbumColumns.favouriteColumn.name, album.isFavourite());
		}

		// V41
		AppHelpers.putIfSet(values, AlbumColumns.rankColumn.name, album.rank, overwrite);

		// V42
		AppHelpers.putIfSet(values, AlbumColumns.windowedColumn.name, album.windowed, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.premiumAvailabilityDateColumn.name, album.premiumAvailabityDate, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.freemiumAvailabilityDateColumn.name, album.freemiumAvailabityDate, overwrite);

		// V49
		AppHelpers.putIfSet(values, AlbumColumns.explicitLyricsStatusColumn.name, album.explicitLyricsStatus, overwrite);
		AppHelpers.putIfSet(values, AlbumColumns.explicitCoverStatusColumn.name, album.explicitCoverStatus, overwrite);
		// V58
		if (album.artistDummy != null) {
			values.put(AlbumColumns.artistDummyColumn.name, AppHelpers.isTrue(album.artistDummy));
		}

		// V61
		values.put(AlbumColumns.flagRa360Column.name, album.isHasFlagRa360());
	}

	/**
	 * The columns of the albums table
	 */
	public interface AlbumColumns {
		public static final Column idColumn = ToStringHelper.primaryKey("ID", "TEXT");
		public static final Column titleColumn = new Column("TITLE", "TEXT");
		public static final Column upcColumn = new Column("UPC", "TEXT");
		public static final Column linkColumn = new Column("LINK", "TEXT");
		public static final Column shareColumn = new Column("SHARE", "TEXT");
		public static final Column coverColumn = new Column("COVER", "TEXT");
		public static final Column genreIdColumn = new Column("GENRE_ID", "INTEGER");
		public static final Column labelColumn = new Column("LABEL", "TEXT");
		public static final Column trackCountColumn = new Column("NB_TRACKS", "INTEGER");
		public static final Column fansColumn = new Column("FANS", "INTEGER");
		public static final Column ratingColumn = new Column("RATING", "INTEGER");
		public static final Column releaseDateColumn = new Column("RELEASE_DATE", "INTEGER");
		public static final Column recordTypeColumn = new Column("RECORD_TYPE", "TEXT");
		public static final Column availableColumn = new Column("AVAILABLE", "INTEGER");
		public static final Column tracklistColumn = new Column("TRACKLIST", "TEXT");
		/**
		 * Although deprecated, this column is still written and still listed in baseColumns, so it
		 * stays part of the table.
		 */
		@Deprecated
		public static final Column explicitLyricsColumn = new Column("EXPLICIT_LYRICS", "INTEGER");
		public static final Column typeColumn = new Column("TYPE", "TEXT");
		public static final Column md5ImageColumn = new Column("MD5_IMAGE", "TEXT");
		public static final Column previewMd5Column = new Column("PREVIEW_MD5", "TEXT");
		public static final Column artistIdColumn = new Column("ARTIST_ID", "TEXT");
		public static final Column artistNameColumn = new Column("ARTIST_NAME", "TEXT");
		public static final Column artistMd5ImageColumn = new Column("ARTIST_MD5_IMAGE", "TEXT");
		public static final Column durationColumn = new Column("DURATION", "INTEGER");
		public static final Column contributorsColumn = new Column("CONTRIBUTORS", "TEXT");
		public static final Column albumTypeColumn = new Column("ALBUM_TYPE", "INTEGER");
		public static final Column artistRoleIdColumn = new Column("ARTIST_ROLE_ID", "INTEGER");
		public static final Column favouriteColumn = createFavouriteColumn();
		// V41
		public static final Column rankColumn = new Column("RANK", "INTEGER");
		// V42
		public static final Column windowedColumn = createWindowedColumn();
		public static final Column premiumAvailabilityDateColumn = new Column("PREMIUM_AVAILABILITY_DATE", "INTEGER");
		public static final Column freemiumAvailabilityDateColumn = new Column("FREEMIUM_AVAILABILITY_DATE", "INTEGER");
		// V49
		public static final Column explicitLyricsStatusColumn = new Column("EXPLICIT_LYRICS_STATUS", "INTEGER");
		public static final Column explicitCoverStatusColumn = new Column("EXPLICIT_COVER_STATUS", "INTEGER");
		// V58
		public static final Column artistDummyColumn = createArtistDummyColumn();

		// V61
		public static final Column flagRa360Column = createFlagRa360Column();

		/**
		 * NOT NULL with a default of 0 gives existing rows a value. SQLite only accepts adding a
		 * NOT NULL column to a populated table when it has a non-null default.
		 */
		static Column createFavouriteColumn() {
			Column column = new Column("IS_FAVOURITE", "INTEGER");
			column.notNull = true;
			column.defaultValue = "0";
			return column;
		}

		/**
		 * Unlike the other flags, this one may hold NULL and only defaults to 0.
		 */
		static Column createWindowedColumn() {
			Column column = new Column("IS_WINDOWED", "INTEGER");
			column.defaultValue = "0";
			return column;
		}

		/**
		 * NOT NULL with a default of 0, the same as the favourite column.
		 */
		static Column createArtistDummyColumn() {
			Column column = new Column("IS_ARTIST_DUMMY", "INTEGER");
			column.notNull = true;
			column.defaultValue = "0";
			return column;
		}

		/**
		 * NOT NULL with a default of 0, so rows from before version 61 read as unset.
		 */
		static Column createFlagRa360Column() {
			Column column = new Column("HAS_FLAG_RA360", "INTEGER");
			column.notNull = true;
			column.defaultValue = "0";
			return column;
		}

	}

	@Override
	public Creator<Album> createMapper(Cursor cursor) {
		return new AlbumCursorWrapper<Album>(cursor);
	}

	@Override
	public Column getIdColumn() {
		return AlbumColumns.idColumn;
	}

	@Override
	public String getTableName() {
		return "albums";
	}

	@Override
	public Object getId(Object item) {
		return ((Album)item).id;
	}

	@Override
	public String keyOf(Object o) {
		// The album endpoint path is formatted with the id as its only argument.
		return String.format(ApiEndpoint.album.path, o);
	}

	/**
	 * The order follows AlbumColumns. A new column has to be added here, in bindContentValues and
	 * in onUpgrade.
	 */
	@Override
	public List<Column> baseColumns() {
		List<Column> result = new ArrayList<>();
		result.add(AlbumColumns.idColumn);
		result.add(AlbumColumns.titleColumn);
		result.add(AlbumColumns.upcColumn);
		result.add(AlbumColumns.linkColumn);
		result.add(AlbumColumns.shareColumn);
		result.add(AlbumColumns.coverColumn);
		result.add(AlbumColumns.genreIdColumn);
		result.add(AlbumColumns.labelColumn);
		result.add(AlbumColumns.trackCountColumn);
		result.add(AlbumColumns.fansColumn);
		result.add(AlbumColumns.ratingColumn);
		result.add(AlbumColumns.releaseDateColumn);
		result.add(AlbumColumns.recordTypeColumn);
		result.add(AlbumColumns.availableColumn);
		result.add(AlbumColumns.tracklistColumn);
		result.add(AlbumColumns.explicitLyricsColumn);
		result.add(AlbumColumns.typeColumn);
		result.add(AlbumColumns.md5ImageColumn);
		result.add(AlbumColumns.previewMd5Column);
		result.add(AlbumColumns.artistIdColumn);
		result.add(AlbumColumns.artistNameColumn);
		result.add(AlbumColumns.artistMd5ImageColumn);
		result.add(AlbumColumns.durationColumn);
		result.add(AlbumColumns.contributorsColumn);
		result.add(AlbumColumns.albumTypeColumn);
		result.add(AlbumColumns.artistRoleIdColumn);
		result.add(AlbumColumns.favouriteColumn);
		result.add(AlbumColumns.rankColumn);
		result.add(AlbumColumns.windowedColumn);
		result.add(AlbumColumns.premiumAvailabilityDateColumn);
		result.add(AlbumColumns.freemiumAvailabilityDateColumn);
		result.add(AlbumColumns.explicitLyricsStatusColumn);
		result.add(AlbumColumns.explicitCoverStatusColumn);
		result.add(AlbumColumns.artistDummyColumn);
		result.add(AlbumColumns.flagRa360Column);
		return result;
	}

	@Override
	public Column getExtraColumn() {
		return AlbumColumns.favouriteColumn;
	}

	@Override
	public Column getOrderColumn() {
		return UserDao.UserColumns.nbAlbums;
	}

	@Override
	public String getAlias() {
		// This uses the same user-albums path and config table name as refreshUnfavouriteEntries,
		// so both address the same cache key.
		return String.format(ApiEndpoint.userAlbums.path, getConfigTableName());
	}

	@Override
	public int refreshUnfavouriteEntries() {
		return AppHelpers.resetFavouriteFlags(this, String.format(ApiEndpoint.userAlbums.path, getConfigTableName()),
				AlbumColumns.idColumn,
				AlbumColumns.favouriteColumn);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion) {
		// The join table is upgraded before the albums table. The steps that follow are cumulative
		// and run in ascending version order. From version 40, for example, the rank, windowed,
		// availability dates, explicit statuses, artist dummy and RA360 columns are added in that
		// order.
		joinDao.upgradeTable(db, oldVersion);
		if (oldVersion < 2) {
          	addColumn(db, AlbumColumns.contributorsColumn);
        }
        if (oldVersion < 7) {
          	addColumn(db, AlbumColumns.albumTypeColumn);
        }
        if (oldVersion < 22) {
          	addColumn(db, AlbumColumns.artistRoleIdColumn);
        }
		// Databases older than 30 go through migrateTable after the version 2, 7 and 22 columns
		// are added. Later columns are then added on top of its result.
		if (oldVersion < 30) {
			AppHelpers.migrateTable(db, this);
		}
		// V41
		if (oldVersion < 41) {
			addColumn(db, AlbumColumns.rankColumn);
		}

		// V42
		if (oldVersion < 42) {
			addColumn(db, AlbumColumns.windowedColumn);
			addColumn(db, AlbumColumns.premiumAvailabilityDateColumn);
			addColumn(db, AlbumColumns.freemiumAvailabilityDateColumn);
		}

		// V49
		if (oldVersion < 49) {
			addColumn(db, AlbumColumns.explicitLyricsStatusColumn);
			addColumn(db, AlbumColumns.explicitCoverStatusColumn);
		}
		if (oldVersion < 58) {
			addColumn(db, AlbumColumns.artistDummyColumn);
		}
		// V61
		if (oldVersion < 61) {
			addColumn(db, AlbumColumns.flagRa360Column);
		}
	}
}
