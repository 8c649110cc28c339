/*
 * Stores which albums belong to which user in the "albumsForUser" table: one row per album id and
 * user id, together with the time the album was added. As a LinkCacheDao it sits on top of the DAO
 * passed as superDao. The composite key is the item id plus the user id returned by getLinkId, and
 * getLinkColumn tells the base class that USER_ID is the link half.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.core.AppDatabase;
import app.database.core.Column;
import app.data.model.AlbumForUser;
import app.data.model.AlbumForUserMapper;
import app.data.model.Creator;
import app.util.AppHelpers;
import app.util.ToStringHelper;

import java.util.ArrayList;
import java.util.List;

public class AlbumsForUserDao extends LinkCacheDao {

	/**
	 * Orders the albums by the time they were added, newest first
	 */
	private static final String ORDER_BY_TIME = "T." + AlbumsForUserColumns.addedTimeColumn + " DESC";

	public AlbumsForUserDao(AppDatabase db, CacheDao superDao, CacheEntryDao cacheEntryDao) {
		super(db, superDao, cacheEntryDao);
	}

	/**
	 * Writes the album id, the added time and the user id; the cast fails for anything but
	 * AlbumForUser.
	 */
	@Override
	public void fillValues(ContentValues values, Object o, boolean overwrite) {
		AlbumForUser album = (AlbumForUser) o;
		AppHelpers.putStringIfSet(values, AlbumsForUserColumns.idColumn.name, album.mId, overwrite);
		AppHelpers.putLongIfSet(values, AlbumsForUserColumns.addedTimeColumn.name, album.getAddedTime(), overwrite);
		AppHelpers.putStringIfSet(values, AlbumsForUserColumns.userIdColumn.name, album.getUserId(), overwrite);
	}

	/**
	 * The columns of the albumsForUser table
	 */
	public interface AlbumsForUserColumns {
		/**
		 * Both ID and USER_ID are built with primaryKey, matching the two-column key that
		 * LinkCacheDao filters on.
		 */
		public static final Column idColumn = ToStringHelper.primaryKey("ID", "TEXT");
		public static final Column addedTimeColumn = new Column("ADDED_TIME", "INTEGER");
		public static final Column userIdColumn = ToStringHelper.primaryKey("USER_ID", "TEXT");
	}

	@Override
	public Creator<AlbumForUser> createMapper(Cursor cursor) {
		return new AlbumForUserMapper(cursor);
	}

	@Override
	public Column getIdColumn() {
		return AlbumsForUserColumns.idColumn;
	}

	@Override
	public Object getLinkId(Object o) {
		return ((AlbumForUser) o).getUserId();
	}

	@Override
	public List<Column> baseColumns() {
		List<Column> result = new ArrayList<>();
		result.add(AlbumsForUserColumns.idColumn);
		result.add(AlbumsForUserColumns.addedTimeColumn);
		result.add(AlbumsForUserColumns.userIdColumn);
		return result;
	}

	@Override
	public Column getLinkColumn() {
		return AlbumsForUserColumns.userIdColumn;
	}

	@Override
	public String getTableName() {
		return "albumsForUser";
	}

	/**
	 * Acts only for versions below 26, where AppHelpers.migrateLinkedItems converts the
	 * linked-item table.
	 */
	@Override
	public void onUpgradeTable(LinkedItemTable linkedTable, SQLiteDatabase db, int oldVersion) {
		if (oldVersion < 26) {
			AppHelpers.migrateLinkedItems(db, linkedTable);
		}
	}

	/**
	 * The join DAO upgrades first; below version 26 this table is then migrated through
	 * AppHelpers.migrateJoinTable.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion) {
		joinDao.upgradeTable(db, oldVersion);
		if (oldVersion < 26) {
			AppHelpers.migrateJoinTable(db, this);
		}
	}
}
