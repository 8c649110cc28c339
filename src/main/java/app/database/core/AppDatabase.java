/*
 * SQLiteOpenHelper at schema version 63 that owns every dao of the local cache and runs table
 * creation, upgrade, downgrade and reset through them. The constructor builds CacheEntryDao first,
 * because each entity dao receives it. Then come the join daos, which also take the entity dao
 * they reference, then the daos from the DaoHolder list, and init is called on all of them. Writes
 * report changed table names through notifyTableChanged, which either collects them for the
 * current transaction or emits them at once on a PublishSubject. observeTables filters that stream
 * by table name, and runInTransaction wraps a callable in a TransactionManager transaction.
 */
package app.database.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.user.PreferenceStore;
import data.cursor.CursorAutoCloser;
import app.data.dao.AbstractDao;
import app.data.dao.AlbumDao;
import app.data.dao.AlbumsForUserDao;
import app.data.dao.AppNotificationDao;
import app.data.dao.ArtistDao;
import app.data.dao.ArtistsForAlbumDao;
import app.data.dao.ArtistsForUserDao;
import app.data.dao.ArtistsHighlightDao;
import app.data.dao.AudioBookDao;
import app.data.dao.AudioBooksForUserDao;
import app.data.dao.CacheEntryDao;
import app.data.dao.ChapterDao;
import app.data.dao.EpisodeDao;
import app.data.dao.GenreDao;
import app.data.dao.InAppDao;
import app.data.dao.LiveStreamingLoader;
import app.data.dao.LyricsTable;
import app.data.dao.PlaylistTable;
import app.data.dao.PlaylistTrackDao;
import app.data.dao.PlaylistsForUserDao;
import app.data.dao.PluginTableDao;
import app.data.dao.PodcastDao;
import app.data.dao.PodcastsForUserDao;
import app.data.dao.RecentlyPlayedTable;
import app.data.dao.SettingsDao;
import app.data.dao.SmartTrackListDao;
import app.data.dao.SmartTrackListTracksDao;
import app.data.dao.ThemeRadioDao;
import app.data.dao.ThemeRadioDao2;
import app.data.dao.TrackDao;
import app.data.dao.TracksForUserDao;
import app.data.dao.UserDao;
import app.data.model.ArtistHighlightConverter;
import app.logging.Logger;
import app.util.ToStringHelper;
import app.timing.Clock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AppDatabase extends SQLiteOpenHelper {
    public static final String TAG = "c.c.a.c.c.f";
    public final PreferenceStore preferenceStore;
    public final Logger logger;
    // tables of former versions, dropped on upgrade
    public static final String[] LEGACY_TABLES = {"discover_weekly", "discover_weeklyCache"};
    public final QueryRunner invalidationTracker;
    public final TransactionManager transactionState;
    /**
     * Each table-change event, a set of table names, is pushed here, either directly by
     * notifyTableChanged or by the TransactionManager that receives this subject.
     */
    public io.reactivex.subjects.PublishSubject<Set<String>> tableChangesSubject;
    /**
     * The same events with subscription and delivery moved to the RxJava io scheduler, so
     * observers are called on io threads.
     */
    public io.reactivex.Observable<Set<String>> tableChangesFlow;

    public final CursorAutoCloser cursorAutoCloser;
    public final PluginTableDao cacheDao;
    public final CacheEntryDao baseDao;
    public final PlaylistTable playlistDao;
    public final TrackDao trackDao;
    public final PodcastDao podcastDao;
    public final EpisodeDao episodeDao;
    public final AlbumDao albumDao;
    public final ArtistDao artistDao;
    public final UserDao userDao;
    public final GenreDao genreDao;
    public final LyricsTable lyricsDao;
    public final ArtistsForAlbumDao artistsForAlbumDao;
    public final PlaylistTrackDao playlistTrackDao;
    public final AlbumsForUserDao albumsForUserDao;
    public final TracksForUserDao tracksForUserDao;
    public final ArtistsForUserDao artistsForUserDao;
    public final PodcastsForUserDao podcastsForUserDao;
    public final PlaylistsForUserDao playlistsForUserDao;
    public final ThemeRadioDao themeRadioDao;
    public final ThemeRadioDao2 themeRadioDao2;
    public final RecentlyPlayedTable recentlyPlayedDao;
    public final SettingsDao settingsDao;
    public final AppNotificationDao appNotificationDao;
    public final LiveStreamingLoader liveStreamingLoader;
    public final SmartTrackListDao smartTrackListDao;
    public final AudioBookDao audioBookDao;
    public final AudioBooksForUserDao audioBooksForUserDao;
    public final ChapterDao chapterDao;

    public final InAppDao inAppDao;

    public final ArtistsHighlightDao artistsHighlightDao;
    public final SmartTrackListTracksDao smartTrackListTracksDao;

    /**
     * Built-in daos in a fixed order; createAllTables and onUpgrade walk it in this order after
     * the plugin table.
     */
    public final AbstractDao[] daoArray;
    /**
     * Every dao, including the plugin table and the holder daos; init and resetDatabase's
     * dropTable run over this array.
     */
    public final AbstractDao[] allDaoArray;

    public static TransactionManager getTransactionState(AppDatabase database) {
        return database.transactionState;
    }

    public final List<DaoHolder> daos;

    public AppDatabase(Context context, PreferenceStore preferenceStore, Clock cacheStore, Logger logger,
                       CursorAutoCloser cursorAutoCloser, String databaseName, List<DaoHolder> daoHolderList) {
        // 63 is the schema version given to SQLiteOpenHelper. When it is above the stored version,
        // onUpgrade runs with the old number, which daos compare with their own thresholds such as
        // 29 and 57 in EpisodeDao.
        super(context, databaseName, null, 63);
        this.tableChangesSubject = io.reactivex.subjects.PublishSubject.create();
        this.tableChangesFlow = this.tableChangesSubject.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io());

        this.cursorAutoCloser = cursorAutoCloser;
        this.preferenceStore = preferenceStore;
        this.logger = logger;

        this.invalidationTracker = new QueryRunner(this);
        this.transactionState = new TransactionManager(this.logger, this.tableChangesSubject);

        this.daos = daoHolderList;

        // Join daos take the entity dao they reference, so those must be built first: trackDao
        // before playlistTrackDao, tracksForUserDao and smartTrackListTracksDao, and themeRadioDao
        // before themeRadioDao2.
        this.cacheDao = new PluginTableDao(this);
        this.baseDao = new CacheEntryDao(this);
        this.playlistDao = new PlaylistTable(this, this.baseDao);
        this.trackDao = new TrackDao(this, this.baseDao);
        this.podcastDao = new PodcastDao(this, this.baseDao);
        this.episodeDao = new EpisodeDao(this, this.baseDao);
        this.albumDao = new AlbumDao(this, this.baseDao);
        this.artistDao = new ArtistDao(this, this.baseDao);
        this.userDao = new UserDao(this, this.baseDao);
        this.genreDao = new GenreDao(this, this.baseDao);
        this.lyricsDao = new LyricsTable(this, this.baseDao);
        this.artistsForAlbumDao = new ArtistsForAlbumDao(this, this.artistDao, this.baseDao);
        this.playlistTrackDao = new PlaylistTrackDao(this, this.trackDao, this.baseDao);
        this.albumsForUserDao = new AlbumsForUserDao(this, this.albumDao, this.baseDao);
        this.tracksForUserDao = new TracksForUserDao(this, this.trackDao, this.baseDao);
        this.artistsForUserDao = new ArtistsForUserDao(this, this.artistDao, this.baseDao);
        this.podcastsForUserDao = new PodcastsForUserDao(this, this.podcastDao, this.baseDao);
        this.playlistsForUserDao = new PlaylistsForUserDao(this, this.playlistDao, this.baseDao);

        this.themeRadioDao = new ThemeRadioDao(this, this.baseDao);

        this.themeRadioDao2 = new ThemeRadioDao2(this, this.themeRadioDao, this.baseDao);

        this.recentlyPlayedDao = new RecentlyPlayedTable(this, this.baseDao);
        this.settingsDao = new SettingsDao(this, this.baseDao);
        this.appNotificationDao = new AppNotificationDao(this, this.baseDao);
        this.liveStreamingLoader = new LiveStreamingLoader(this, this.baseDao);
        this.smartTrackListDao = new SmartTrackListDao(this, this.baseDao);
        this.audioBookDao = new AudioBookDao(this, this.baseDao);
        this.audioBooksForUserDao = new AudioBooksForUserDao(this, this.audioBookDao, this.baseDao);
        this.chapterDao = new ChapterDao(this, this.baseDao);

        this.inAppDao = new InAppDao(this, baseDao);

        this.artistsHighlightDao = new ArtistsHighlightDao(this, this.baseDao, new ArtistHighlightConverter());
        this.smartTrackListTracksDao = new SmartTrackListTracksDao(this, this.trackDao, this.baseDao);

        this.daoArray = new AbstractDao[]{this.baseDao, this.playlistDao, this.trackDao, this.podcastDao,
                this.episodeDao, this.albumDao, this.artistDao, this.userDao, this.genreDao,
                this.lyricsDao, this.artistsForAlbumDao, this.playlistTrackDao, this.albumsForUserDao,
                this.tracksForUserDao, this.artistsForUserDao, this.podcastsForUserDao,
                this.playlistsForUserDao, this.themeRadioDao, this.themeRadioDao2, this.recentlyPlayedDao,
                this.settingsDao, this.appNotificationDao, this.liveStreamingLoader, this.smartTrackListDao,
                this.audioBookDao, this.chapterDao, this.inAppDao, this.audioBooksForUserDao,
                this.artistsHighlightDao, this.smartTrackListTracksDao};

        List<AbstractDao> otherDaoArray = new ArrayList<>(daoHolderList.size());
        Iterator<DaoHolder> holders = daoHolderList.iterator();

        while (holders.hasNext()) {
            DaoHolder dao = holders.next();
            otherDaoArray.add(dao.initialize(this));
        }

        // built-in daos, then the plugin table, then the daos of the holders
        this.allDaoArray = new AbstractDao[this.daoArray.length + 1 + otherDaoArray.size()];
        System.arraycopy(this.daoArray, 0, allDaoArray, 0, daoArray.length);
        System.arraycopy(otherDaoArray.toArray(new AbstractDao[otherDaoArray.size()]), 0,
                this.allDaoArray, 0 + daoArray.length + 1, otherDaoArray.size());

        // Fills the one slot left between the two copies: with the 30 built-in daos and two
        // holders the array has 33 entries, this dao at index 30 and the holders at 31 and 32.
        this.allDaoArray[0 + this.daoArray.length] = this.cacheDao;

        // init runs once per dao, only after the whole array is filled.
        for (AbstractDao dao : this.allDaoArray) {
            dao.init();
        }

    }

    /**
     * Drops the table of every dao in allDaoArray, holder daos included, then rebuilds through
     * createAllTables. That rebuild creates only the plugin table and the built-in daos, and
     * finally the holders are passed to checkVersions.
     */
    public void resetDatabase(SQLiteDatabase db) {
        this.logger.debug(TAG, "resetDatabase");
        this.logger.debug(TAG, "dropAllTables");

        for (AbstractDao dao : this.allDaoArray) {
            dao.dropTable(db);
        }

        this.createAllTables(db);
        this.cacheDao.checkVersions(db, this.daos);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // SQLite leaves foreign key enforcement off on each new connection, so it is switched on
        // here for every connection.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        this.logger.debug(TAG, "onCreate...");
        this.createAllTables(db);
        this.logger.debug(TAG, "onCreate ended");
    }

    /**
     * A downgrade keeps no data: all tables are dropped and recreated empty instead of being
     * migrated.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.logger.debug(TAG, "onDowngrade from %d to %d", oldVersion, newVersion);
        this.resetDatabase(db);
        this.logger.debug(TAG, "onDowngrade ended, database reset");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // checkVersions runs only on writable connections.
        if (!db.isReadOnly()) {
            this.cacheDao.checkVersions(db, this.daos);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.logger.debug(TAG, "onUpgrade from %d to %d", oldVersion, newVersion);

        // All steps share one transaction: the plugin table first, then the built-in daos in
        // daoArray order, then the legacy drops. Holder daos get no upgradeTable call here.
        db.beginTransaction();
        try {
            this.cacheDao.upgradeTable(db, oldVersion);

            for (AbstractDao dao : this.daoArray) {
                dao.upgradeTable(db, oldVersion);
            }

            for (String legacyTable : LEGACY_TABLES) {
                db.execSQL("DROP TABLE IF EXISTS " + legacyTable);
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            // a failed upgrade leaves an empty but valid database
            this.logger.verbose(TAG, e, "Exception occured during onUpgrade from %d to %d... clearing database ...", oldVersion, newVersion);
            this.resetDatabase(db);
            // Marking success after the reset commits the dropped and recreated tables; without it
            // endTransaction would roll back both the partial upgrade and the reset.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        this.logger.debug(TAG, "onUpgrade ended");
    }

    public void createAllTables(SQLiteDatabase database) {
        this.logger.debug(TAG, "createAllTables");

        // The plugin table is created before the built-in tables in one transaction, so an
        // exception from any createTable leaves none of the creates committed.
        database.beginTransaction();
        try {
            this.cacheDao.createTable(database);

            for (AbstractDao dao : this.daoArray) {
                dao.createTable(database);
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public UserDao getUserDao() {
        return this.userDao;
    }

    public void notifyTableChanged(String tableName) {
        // inside a transaction the change is collected and sent when the transaction ends
        Set<String> transactionalTables = (Set) this.transactionState.transactionState.get();
        if (transactionalTables != null) {
            transactionalTables.add(tableName);
        } else {
            this.logger.debug(TAG, ToStringHelper.concat("Sending table changed event by calling notifyTableChange for ", tableName));
            // Outside a transaction each call sends its own one-name set, so two writes give two
            // separate events.
            this.tableChangesSubject.onNext(Collections.singleton(tableName));
        }

    }

    public QueryRunner getInvalidationTracker() {
        return this.invalidationTracker;
    }

    /**
     * Passes each changed-tables set that names at least one of tableNames: watching {"episodes"}
     * passes {"episodes","genres"} and drops {"genres"}.
     */
    public final io.reactivex.Observable<Set<String>> observeTables(String[] tableNames) {
        return this.tableChangesFlow.filter(new TableNamesMatcher(this, tableNames));
    }

    /**
     * Runs on the writable database. The transaction is marked successful only if the callable
     * returns, and TransactionManager.endTransaction always runs, so an exception leaves it
     * unmarked and reaches the caller. The result is cast to T without a check.
     */
    public <T> T runInTransaction(QueryCallable<T> source) {
        SQLiteDatabase db = this.getWritableDatabase();
        this.transactionState.beginTransaction(db);

        Object result;
        try {
            result = source.call();
            db.setTransactionSuccessful();
        } finally {
            this.transactionState.endTransaction(db);
        }

        return (T) result;
    }

}
