/*
 * Maps Album objects to rows of the "albums" SQLite table and back, as a CacheDao subclass that
 * supplies the table name, the column list, the item id and the cache key. fillValues turns an
 * Album into ContentValues for writes, AlbumColumns defines each column once, baseColumns lists
 * them in table order, and onUpgrade adds the newer ones to existing databases step by step. Reads
 * go the other way through createMapper, which wraps a cursor in AlbumCursorWrapper. A column has
 * to agree across AlbumColumns, fillValues, baseColumns and onUpgrade, because a column written by
 * fillValues but never added by onUpgrade is missing from upgraded databases.
 */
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

public class AlbumDao extends CacheDao {

	/**
	 * Holds no state of its own; the database and the cache-entry DAO go unchanged to CacheDao.
	 */
	public AlbumDao(AppDatabase db, CacheEntryDao cacheEntryDao) {
		super(db, cacheEntryDao);
	}

	/**
	 * Copies each Album field into values under its column name. Most fields go through the
	 * AppHelpers putXIfSet helpers, which also receive the overwrite flag. Favourite and
	 * artist-dummy ignore that flag and are put only when their field is non-null, while the
	 * HAS_FLAG_RA360 column at the end is put on every call, so even a light write sets it.
	 */
	@Override
	public void fillValues(ContentValues values, Object item, boolean overwrite) {
		// The cast throws ClassCastException when item is not an Album.
		Album album = (Album) item;
		AppHelpers.putStringIfSet(values, AlbumColumns.idColumn.name, album.mId, overwrite);
		AppHelpers.putStringIfSet(values, AlbumColumns.titleColumn.name, album.mTitle, overwrite);
		AppHelpers.putStringIfSet(values, AlbumColumns.upcColumn.name, album.mUpc, overwrite);
		AppHelpers.putStringIfSet(values, AlbumColumns.linkColumn.name, album.mLink, overwrite);
		AppHelpers.putStringIfSet(values, AlbumColumns.shareColumn.name, album.mShare, overwrite);
		AppHelpers.putStringIfSet(values, AlbumColumns.coverColumn.name, album.mCover, overwrite);
		AppHelpers.putStringIfSet(values, AlbumColumns.genreIdColumn.name, album.mGenreId, overwrite);
		AppHelpers.putStringIfSet(values, AlbumColumns.labelColumn.name, album.mLabel, overwrite);
		AppHelpers.putIntegerIfSet(values, AlbumColumns.trackCountColumn.name, album.mNbTracks, overwrite);
		AppHelpers.putIntegerIfSet(values, AlbumColumns.fansColumn.name, album.mFans, overwrite);
		AppHelpers.putIntegerIfSet(values, AlbumColumns.ratingColumn.name, album.mRating, overwrite);
		// The release date comes from getReleaseDate() rather than a field and is stored as a long
		// in the INTEGER column.
		AppHelpers.putLongIfSet(values, AlbumColumns.releaseDateColumn.name, album.getReleaseDate(), overwrite);
		AppHelpers.putStringIfSet(values, AlbumColumns.recordTypeColumn.name, album.mRecordType, overwrite);
		AppHelpers.putBooleanIfSet(values, AlbumColumns.availableColumn.name, album.mAvailable, overwrite);
		AppHelpers.putStringIfSet(values, AlbumColumns.tracklistColumn.name, album.mTracklist, overwrite);
		AppHelpers.putBooleanIfSet(values, AlbumColumns.explicitLyricsColumn.name, album.mExplicitLyrics, overwrite);
		AppHelpers.putStringIfSet(values, AlbumColumns.typeColumn.name, album.mType, overwrite);
		AppHelpers.putStringIfSet(values, AlbumColumns.md5ImageColumn.name, album.mMd5Image, overwrite);
		AppHelpers.putStringIfSet(values, AlbumColumns.previewMd5Column.name, album.mPreviewMd5, overwrite);
		AppHelpers.putStringIfSet(values, AlbumColumns.artistIdColumn.name, album.mArtistId, overwrite);
		AppHelpers.putStringIfSet(values, AlbumColumns.artistNameColumn.name, album.mArtistName, overwrite);
		AppHelpers.putStringIfSet(values, AlbumColumns.artistMd5ImageColumn.name, album.mArtistMd5Image, overwrite);
		AppHelpers.putLongIfSet(values, AlbumColumns.durationColumn.name, album.mDurationSec, overwrite);
		AppHelpers.putStringIfSet(values, AlbumColumns.contributorsColumn.name, album.mContributors, overwrite);
		AppHelpers.putIntegerIfSet(values, AlbumColumns.albumTypeColumn.name, album.mAlbumType, overwrite);
		AppHelpers.putIntegerIfSet(values, AlbumColumns.artistRoleIdColumn.name, album.mArtistRoleId, overwrite);
		// When mFavourite is null the favourite column is left out of values entirely, so
		// isFavourite() is only read once the field is set.
		if (album.mFavourite != null) {
			values.put(AlbumColumns.favouriteColumn.name, album.isFavourite());
		}

		// V41
		AppHelpers.putIntegerIfSet(values, AlbumColumns.rankColumn.name, album.mRank, overwrite);

		// V42
		AppHelpers.putBooleanIfSet(values, AlbumColumns.windowedColumn.name, album.mWindowed, overwrite);
		AppHelpers.putLongIfSet(values, AlbumColumns.premiumAvailabilityDateColumn.name, album.mPremiumAvailabityDate, overwrite);
		AppHelpers.putLongIfSet(values, AlbumColumns.freemiumAvailabilityDateColumn.name, album.mFreemiumAvailabityDate, overwrite);

		// V49
		AppHelpers.putIntegerIfSet(values, AlbumColumns.explicitLyricsStatusColumn.name, album.mExplicitLyricsStatus, overwrite);
		AppHelpers.putIntegerIfSet(values, AlbumColumns.explicitCoverStatusColumn.name, album.mExplicitCoverStatus, overwrite);
		// V58
		if (album.mArtistDummy != null) {
			// The value put is the boolean that AppHelpers.isTrue derives from mArtistDummy, not
			// the field object itself.
			values.put(AlbumColumns.artistDummyColumn.name, AppHelpers.isTrue(album.mArtistDummy));
		}

		// V61
		values.put(AlbumColumns.flagRa360Column.name, album.isHasFlagRa360());
	}

	/**
	 * The columns of the albums table
	 */
	public interface AlbumColumns {
		/**
		 * ID is the TEXT primary key; its values are the album mId strings that getId returns.
		 */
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
		 * Although deprecated, it is still written by fillValues and listed by baseColumns, so the
		 * table keeps it.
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
		/**
		 * Built by a factory method so NOT NULL and the default can be set on the Column before
		 * the shared constant is published.
		 */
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
		 * SQLite accepts a NOT NULL column in ALTER TABLE ADD COLUMN only when it has a non-null
		 * default, so the default "0" lets onUpgrade add this column to tables that already hold
		 * rows; those rows then read 0.
		 */
		static Column createFavouriteColumn() {
			Column column = new Column("IS_FAVOURITE", "INTEGER");
			column.notNull = true;
			column.defaultValue = "0";
			return column;
		}

		/**
		 * This one has a default of 0 but stays nullable, unlike the other three factory columns.
		 */
		static Column createWindowedColumn() {
			Column column = new Column("IS_WINDOWED", "INTEGER");
			column.defaultValue = "0";
			return column;
		}

		static Column createArtistDummyColumn() {
			Column column = new Column("IS_ARTIST_DUMMY", "INTEGER");
			column.notNull = true;
			column.defaultValue = "0";
			return column;
		}

		/**
		 * Same NOT NULL plus default "0" pattern as the favourite column, which is what allows
		 * addColumn in the version 61 step.
		 */
		static Column createFlagRa360Column() {
			Column column = new Column("HAS_FLAG_RA360", "INTEGER");
			column.notNull = true;
			column.defaultValue = "0";
			return column;
		}

	}

	/**
	 * Each call wraps the given cursor in a new AlbumCursorWrapper, which builds Album objects
	 * from its rows.
	 */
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

	/**
	 * Returns the album's mId, the value stored in ID; the cast fails for anything that is not an
	 * Album.
	 */
	@Override
	public Object getId(Object item) {
		return ((Album)item).mId;
	}

	/**
	 * Forms the cache key by filling the album endpoint path template with the id, so each album
	 * id yields its own key.
	 */
	@Override
	public String keyOf(Object o) {
		return String.format(ApiEndpoint.album.path, o);
	}

	/**
	 * The order follows AlbumColumns. A new column has to be added here, in fillValues and
	 * in onUpgrade.
	 */
	@Override
	public List<Column> baseColumns() {
		// A new list is built on each call, so a caller can change it without affecting later
		// calls.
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

	/**
	 * Returns IS_FAVOURITE, the same column refreshUnfavouriteEntries hands to
	 * resetFavouriteFlags.
	 */
	@Override
	public Column getExtraColumn() {
		return AlbumColumns.favouriteColumn;
	}

	/**
	 * Ordering uses the nbAlbums column of the users table, not a column of this table.
	 */
	@Override
	public Column getOrderColumn() {
		return UserDao.UserColumns.nbAlbums;
	}

	/**
	 * The alias is the user-albums endpoint path filled with getConfigTableName();
	 * refreshUnfavouriteEntries builds exactly the same string.
	 */
	@Override
	public String getAlias() {
		return String.format(ApiEndpoint.userAlbums.path, getConfigTableName());
	}

	/**
	 * Passes that alias together with the ID and IS_FAVOURITE columns to
	 * AppHelpers.resetFavouriteFlags and returns its count.
	 */
	@Override
	public int refreshUnfavouriteEntries() {
		return AppHelpers.resetFavouriteFlags(this, String.format(ApiEndpoint.userAlbums.path, getConfigTableName()),
				AlbumColumns.idColumn,
				AlbumColumns.favouriteColumn);
	}

	/**
	 * Each step runs when the stored version is older than that step, so the steps apply
	 * cumulatively in ascending order. Upgrading from version 40 runs the 41, 42, 49, 58 and 61
	 * steps. That adds RANK, IS_WINDOWED, both availability dates, both explicit-status columns,
	 * IS_ARTIST_DUMMY and HAS_FLAG_RA360, eight columns in all.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion) {
		// The join DAO's table is upgraded first, before any column is added to this table.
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
		// Below version 30 the favourite column is handled by AppHelpers.migrateFavouriteColumn
		// rather than by addColumn.
		if (oldVersion < 30) {
			AppHelpers.migrateFavouriteColumn(db, this);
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
