/*
 * Caches User objects in the users table, one row per user ID with 31 profile fields and counters.
 * UserColumns, baseColumns and fillValues name the same 31 columns in the same order, and
 * onUpgrade brings older tables up to that set, either by rebuilding them or by adding columns.
 * updateColumn sets one integer column on the row whose ID is getConfigTableName() and inserts
 * that row when the update matches nothing. incrementFavCount runs updateColumn through
 * FavCountUpdateTask, which uses the writable database.
 */
package app.data.dao;

import app.util.ToStringHelper;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.api.url.ApiEndpoint;
import app.data.model.Creator;
import app.data.model.User;
import app.data.model.UserCursor;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.network.exceptions.NetworkException;
import app.network.exceptions.RequestException;
import app.util.AppHelpers;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;

public class UserDao extends CacheDao<User, String> {

    /**
     * Names and SQLite types of the users table; only id is built with primaryKey.
     */
    public interface UserColumns {
        Column id = ToStringHelper.primaryKey("ID", "TEXT");
        Column name = new Column("NAME", "TEXT");
        Column lastName = new Column("LASTNAME", "TEXT");
        Column firstName = new Column("FIRSTNAME", "TEXT");
        /**
         * Dates are stored as INTEGER and written from longs by putLongIfSet.
         */
        Column birthday = new Column("BIRTHDAY", "INTEGER");
        Column inscriptionDate = new Column("INSCRIPTION_DATE", "INTEGER");
        Column gender = new Column("GENDER", "TEXT");
        Column link = new Column("LINK", "TEXT");
        Column picture = new Column("PICTURE", "TEXT");
        Column country = new Column("COUNTRY", "TEXT");
        Column lang = new Column("LANG", "TEXT");
        Column tracklist = new Column("TRACKLIST", "TEXT");
        Column type = new Column("TYPE", "TEXT");
        /**
         * The two flags are INTEGER columns written from booleans by putBooleanIfSet.
         */
        Column isPrivate = new Column("IS_PRIVATE", "INTEGER");
        Column isAFollowing = new Column("IS_A_FOLLOWING", "INTEGER");
        Column zipCode = new Column("ZIP_CODE","TEXT");
        Column city = new Column("CITY","TEXT");
        Column phone = new Column("PHONE", "TEXT");
        Column email = new Column("EMAIL","TEXT");
        Column address = new Column("ADDRESS","TEXT");
        Column nbFollowers = new Column("NB_FOLLOWERS", "INTEGER");
        /**
         * From here on, each column reaches older tables through an addColumn step in onUpgrade.
         */
        Column nbFollowings = new Column("NB_FOLLOWINGS", "INTEGER");
        Column nbArtist = new Column("NB_ARTIST", "INTEGER");
        Column nbTalks = new Column("NB_TALKS", "INTEGER");
        Column nbMixes = new Column("NB_MIXES", "INTEGER");
        Column nbApplications = new Column("NB_APPLICATIONS", "INTEGER");
        Column nbAlbums = new Column("NB_ALBUMS", "INTEGER");
        Column nbFavoritePlaylists = new Column("NB_FAVORITE_PLAYLISTS", "INTEGER");
        Column nbUserPlaylists = new Column("NB_USER_PLAYLISTS", "INTEGER");
        Column nbUserLovetracks = new Column("NB_USER_LOVETRACKS", "INTEGER");
        Column nbAudioBooks = new Column("NB_AUDIO_BOOKS", "INTEGER");
    }

    public UserDao(AppDatabase appDatabase, CacheEntryDao cacheEntryDao) {
        super(appDatabase, cacheEntryDao);
    }

    @Override
    public List<Column> baseColumns() {
        // Lists all 31 columns in UserColumns order; fillValues writes the same set.
        List<Column> tableColumns = new ArrayList<>();
        tableColumns.add(UserColumns.id);
        tableColumns.add(UserColumns.name);
        tableColumns.add(UserColumns.lastName);
        tableColumns.add(UserColumns.firstName);
        tableColumns.add(UserColumns.birthday);
        tableColumns.add(UserColumns.inscriptionDate);
        tableColumns.add(UserColumns.gender);
        tableColumns.add(UserColumns.link);
        tableColumns.add(UserColumns.picture);
        tableColumns.add(UserColumns.country);
        tableColumns.add(UserColumns.lang);
        tableColumns.add(UserColumns.tracklist);
        tableColumns.add(UserColumns.type);
        tableColumns.add(UserColumns.isPrivate);
        tableColumns.add(UserColumns.isAFollowing);
        tableColumns.add(UserColumns.zipCode);
        tableColumns.add(UserColumns.city);
        tableColumns.add(UserColumns.phone);
        tableColumns.add(UserColumns.email);
        tableColumns.add(UserColumns.address);
        tableColumns.add(UserColumns.nbFollowers);
        tableColumns.add(UserColumns.nbFollowings);
        tableColumns.add(UserColumns.nbArtist);
        tableColumns.add(UserColumns.nbTalks);
        tableColumns.add(UserColumns.nbMixes);
        tableColumns.add(UserColumns.nbApplications);
        tableColumns.add(UserColumns.nbAlbums);
        tableColumns.add(UserColumns.nbFavoritePlaylists);
        tableColumns.add(UserColumns.nbUserPlaylists);
        tableColumns.add(UserColumns.nbUserLovetracks);
        tableColumns.add(UserColumns.nbAudioBooks);
        return tableColumns;
    }

    @Override
    public void fillValues(ContentValues dest, User src, boolean withNulls) {
        // Every put uses the column's name as its key and passes withNulls through, so one flag
        // governs all 31 columns.
        AppHelpers.putStringIfSet(dest, UserColumns.id.name, src.mId, withNulls);
        // The name column is filled from getName(), while every other column reads a field
        // directly.
        AppHelpers.putStringIfSet(dest, UserColumns.name.name, src.getName(), withNulls);
        AppHelpers.putStringIfSet(dest, UserColumns.lastName.name, src.mLastname, withNulls);
        AppHelpers.putStringIfSet(dest, UserColumns.firstName.name, src.mFirstname, withNulls);
        AppHelpers.putLongIfSet(dest, UserColumns.birthday.name, src.mBirthday, withNulls);
        AppHelpers.putLongIfSet(dest, UserColumns.inscriptionDate.name, src.mInscriptionDate, withNulls);
        AppHelpers.putStringIfSet(dest, UserColumns.gender.name, src.mGender, withNulls);
        AppHelpers.putStringIfSet(dest, UserColumns.link.name, src.mLink, withNulls);
        AppHelpers.putStringIfSet(dest, UserColumns.picture.name, src.mPicture, withNulls);
        AppHelpers.putStringIfSet(dest, UserColumns.country.name, src.mCountry, withNulls);
        AppHelpers.putStringIfSet(dest, UserColumns.lang.name, src.mLang, withNulls);
        AppHelpers.putStringIfSet(dest, UserColumns.tracklist.name, src.mTracklist, withNulls);
        AppHelpers.putStringIfSet(dest, UserColumns.type.name, src.mType, withNulls);
        AppHelpers.putBooleanIfSet(dest, UserColumns.isPrivate.name, src.mIsPrivate, withNulls);
        AppHelpers.putBooleanIfSet(dest, UserColumns.isAFollowing.name, src.mIsAFollowing, withNulls);
        AppHelpers.putStringIfSet(dest, UserColumns.zipCode.name, src.mZipCode, withNulls);
        AppHelpers.putStringIfSet(dest, UserColumns.city.name, src.mCity, withNulls);
        AppHelpers.putStringIfSet(dest, UserColumns.phone.name, src.mPhone, withNulls);
        AppHelpers.putStringIfSet(dest, UserColumns.email.name, src.mEmail, withNulls);
        AppHelpers.putStringIfSet(dest, UserColumns.address.name, src.mAddress, withNulls);
        // Counters go through putIntegerIfSet, matching their INTEGER type.
        AppHelpers.putIntegerIfSet(dest, UserColumns.nbFollowers.name, src.mNbFollowers, withNulls);
        AppHelpers.putIntegerIfSet(dest, UserColumns.nbFollowings.name, src.mNbFollowing, withNulls);
        AppHelpers.putIntegerIfSet(dest, UserColumns.nbArtist.name, src.mNbArtist, withNulls);
        AppHelpers.putIntegerIfSet(dest, UserColumns.nbTalks.name, src.mNbTalk, withNulls);
        AppHelpers.putIntegerIfSet(dest, UserColumns.nbMixes.name, src.mNbMix, withNulls);
        AppHelpers.putIntegerIfSet(dest, UserColumns.nbApplications.name, src.mNbApplication, withNulls);
        AppHelpers.putIntegerIfSet(dest, UserColumns.nbAlbums.name, src.mNbAlbum, withNulls);
        AppHelpers.putIntegerIfSet(dest, UserColumns.nbFavoritePlaylists.name, src.mNbFavoritePlaylist, withNulls);
        AppHelpers.putIntegerIfSet(dest, UserColumns.nbUserPlaylists.name, src.mNbUserPlaylist, withNulls);
        AppHelpers.putIntegerIfSet(dest, UserColumns.nbUserLovetracks.name, src.mNbLoveTracks, withNulls);
        AppHelpers.putIntegerIfSet(dest, UserColumns.nbAudioBooks.name, src.mNbAudioBooks, withNulls);
    }

    @Override
    public Creator<User> createMapper(Cursor cursor) {
        // UserCursor is created on the given cursor and serves as the mapper from rows to User.
        return new UserCursor(cursor);
    }

    @Override
    public Column getIdColumn() {
        return UserColumns.id;
    }

    @Override
    public String keyOf(Object id) {
        // Builds the key with String.format by putting the id into the ApiEndpoint.user.path
        // template.
        return String.format(ApiEndpoint.user.path, id);
    }

    @Override
    public String getTableName() {
        // updateColumn's fallback insert names this table directly, so a rename must change both
        // places.
        return "users";
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion) {
        // The join DAO's table is upgraded before the users table changes.
        joinDao.upgradeTable(database, oldVersion);
        // Below version 13 the old table is dropped and created anew, and none of the addColumn
        // steps run.
        if (oldVersion < 13) {
            dropBaseTable(database);
            createTableOnly(database);
        } else {
            // The following checks are cumulative, not exclusive: oldVersion 20 gets nbFollowings,
            // the eight counters checked against 33 and nbAudioBooks, oldVersion 35 gets only
            // nbAudioBooks, and 40 or later gets nothing.
            if(oldVersion < 24) {
                addColumn(database, UserColumns.nbFollowings);
            }
            if(oldVersion < 33) {
                // Tables older than version 33 gain the eight counters from NB_ARTIST to
                // NB_USER_LOVETRACKS.
                addColumn(database, UserColumns.nbArtist);
                addColumn(database, UserColumns.nbTalks);
                addColumn(database, UserColumns.nbMixes);
                addColumn(database, UserColumns.nbApplications);
                addColumn(database, UserColumns.nbAlbums);
                addColumn(database, UserColumns.nbFavoritePlaylists);
                addColumn(database, UserColumns.nbUserPlaylists);
                addColumn(database, UserColumns.nbUserLovetracks);
            }
            if(oldVersion < 40) {
                // For example, a version 39 database gains only NB_AUDIO_BOOKS here.
                addColumn(database, UserColumns.nbAudioBooks);
            }
        }
    }

    @Override
    public String getId(User instance) {
        // Returns mId, the same field that fillValues writes to the ID column.
        return instance.mId;
    }

    // updates the current user's row, inserting it when it does not exist yet
    public final void updateColumn(SQLiteDatabase database, int value, Column column) throws RequestException {
        // Only the target column goes into values, so an update leaves the rest of the row as it
        // is.
        ContentValues values = new ContentValues();
        values.put(column.name, value);
        // Matches the row whose ID equals getConfigTableName(); a count of zero means no such row
        // exists yet.
        if (updateRows(values, UserColumns.id.name + "=?", new String[]{getConfigTableName()}) <= 0) {
            // The ID is added only for the insert, which gives a new row with just the ID and the
            // given column set.
            values.put(UserColumns.id.name, getConfigTableName());
            // insert reports failure as -1, which becomes a RequestException, so
            // notifyTableChanged is not reached in that case.
            if (database.insert("users", null, values) == -1) {
                throw new RequestException("Failed to update column: " + column + " in UserDao");
            }
        }
        // Reached after either a successful update or a successful insert.
        notifyTableChanged();
    }

    /**
     * Runs the update through cacheDatabase.runInTransaction. A RequestException passes through
     * unchanged because it is tested first; any other NetworkException is wrapped in a
     * RequestException.
     */
    public void incrementFavCount(int value, Column column) throws RequestException {
        try {
            // FavCountUpdateTask calls updateColumn with getWritableDb(), so the update and any
            // fallback insert happen inside this transaction.
            cacheDatabase.runInTransaction(new FavCountUpdateTask(this, value, column));
        } catch (Exception ex) {
            // The task throws its checked exceptions undeclared, so they are told apart here.
            if (ex instanceof RequestException) {
                throw (RequestException) ex;
            }
            if (ex instanceof NetworkException) {
                // The original NetworkException is kept as the cause.
                throw new RequestException("Failed to update fav count", ex);
            }
            // Any other exception, unchecked ones included, is rethrown unchanged.
            throw ex;
        }
    }
}
