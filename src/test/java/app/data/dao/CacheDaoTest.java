/*
 * Runs the user DAO and a linked-item table against a real SQLite database under Robolectric,
 * opened before each test and closed after it. Entries are saved with a cache policy whose receive
 * time is set by hand, so freshness is judged against explicit clock values passed to getFresh.
 * The schema tests rebuild a table in an older shape with raw SQL, run the upgrade or migration
 * step, and then query the result.
 */
package app.data.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.model.User;
import app.database.core.AppDatabase;
import app.logging.NoOpLogger;
import app.network.exceptions.ClientException;
import app.request2.CacheEntry;
import app.util.AppHelpers;
import data.cursor.CursorAutoCloser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

/** The cache DAOs on SQLite: a saved entity read back under its key, freshness, schema upgrades. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheDaoTest {

    /**
     * Recreated in open() for every test; db is its writable handle, used for raw SQL in the
     * schema tests.
     */
    AppDatabase database;
    SQLiteDatabase db;

    @Before
    public void open() {
        NoOpLogger logger = new NoOpLogger();
        // The first supplier returns the same user id the tests save under; the zero supplier, the
        // null and the empty list are passed as they are.
        database = new AppDatabase(RuntimeEnvironment.getApplication(), () -> "8001", () -> 0L, logger,
                new CursorAutoCloser(logger), null, Collections.emptyList());
        db = database.getWritableDatabase();
    }

    @After
    public void close() {
        database.close();
    }

    static User user(String id, String name) {
        User user = new User();
        user.mId = id;
        user.mName = name;
        user.mNbAlbum = 3;
        return user;
    }

    static CacheEntry policy(String key, long receivedAt) {
        // With receivedAt at 1000, the tests find an entry built here fresh when read at 1500 and
        // refused at 1501.
        CacheEntry entry = new CacheEntry(key, null, 500, 1000);
        entry.receivedAt = receivedAt;
        return entry;
    }

    @Test
    public void savedEntityIsReadBackUnderItsKeyWhileFresh() {
        database.userDao.saveEntry(user("8001", "Ann"), policy("/me", 1000));

        // 1500 is the last instant the entry still counts as fresh; staleEntryIsRefused reads at
        // 1501.
        User back = database.userDao.getFresh("/me", 1500);
        assertEquals("Ann", back.mName);
        assertEquals(Integer.valueOf(3), back.mNbAlbum);
        // a full save also files the entity under its own key
        assertEquals("Ann", database.userDao.getFresh("/user/8001", 0).mName);
    }

    @Test
    public void staleEntryIsRefused() {
        database.userDao.saveEntry(user("8001", "Ann"), policy("/me", 1000));
        // fail() raises an AssertionError, which is not an Exception, so if no exception comes it
        // escapes the catch and fails the test.
        try {
            database.userDao.getFresh("/me", 1501);
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof ClientException);
        }
    }

    @Test
    public void upgradeAddsOnlyTheMissingColumns() {
        // a users table as version 35 left it: every column but NB_AUDIO_BOOKS
        db.execSQL("DROP TABLE users");
        // Builds the CREATE statement from the DAO's own qualified columns, each appended as is,
        // minus NB_AUDIO_BOOKS, so the table matches the current schema except for that one
        // column.
        StringBuilder sql = new StringBuilder("CREATE TABLE users(");
        for (String column : database.userDao.getQualifiedColumns()) {
            if (!column.equals("NB_AUDIO_BOOKS")) {
                sql.append(column).append(',');
            }
        }
        // Swaps the trailing comma after the last column for the closing parenthesis; this needs
        // at least one column to have been appended.
        sql.setCharAt(sql.length() - 1, ')');
        db.execSQL(sql.toString());
        // The row is written before the upgrade so the test can check that existing data survives
        // it.
        db.execSQL("INSERT INTO users(ID, NAME) VALUES('8001', 'Ann')");

        // Upgrading from 35 must add the missing column to the existing table; the NAME query
        // below confirms the row was not lost.
        database.userDao.onUpgrade(db, 35);

        ArrayList<String> columns = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(users)", null)) {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(1));
            }
        }
        assertTrue(columns.contains("NB_AUDIO_BOOKS"));
        try (Cursor cursor = db.rawQuery("SELECT NAME FROM users WHERE ID='8001'", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Ann", cursor.getString(0));
        }
    }

    @Test
    public void linkedItemsMigrationTakesTheLinkIdFromTheCacheKey() {
        // The cast depends on albumsForUserDao's join DAO being a LinkedItemTable.
        LinkedItemTable table = (LinkedItemTable) database.albumsForUserDao.joinDao;
        // the join table before version 26 had no LINK_TARGET_ID
        db.execSQL("DROP TABLE " + table.getTableName());
        db.execSQL("CREATE TABLE " + table.getTableName() + "(CACHE_KEY TEXT, TARGET_ID TEXT, INDEX_ORDER INTEGER)");
        // The cache key contains the user id 8001 between its path segments; the migration should
        // read the link id from there.
        db.execSQL("INSERT INTO " + table.getTableName() + " VALUES('/user/8001/albums', '42', 3)");

        AppHelpers.migrateLinkedItems(db, table);

        // After the migration, the target id 42 and order 3 must be unchanged, and LINK_TARGET_ID
        // must hold 8001, taken from the cache key.
        try (Cursor cursor = db.rawQuery("SELECT TARGET_ID, INDEX_ORDER, LINK_TARGET_ID FROM " + table.getTableName(), null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("42", cursor.getString(0));
            assertEquals(3, cursor.getInt(1));
            assertEquals("8001", cursor.getString(2));
        }
    }
}
