/*
 * Maps one playback context row (context id, listen context and its origin, listen source,
 * container type and id, listen type and a timestamp in seconds) between TrackInfo or
 * QueueItemEntity objects and the AUDIO_CONTEXTS table. putValues turns a TrackInfo into
 * ContentValues for insertion, and AudioContextCursor reads rows back into QueueItemEntity.
 * AudioContextColumns holds the column definitions shared by the DAO constructor and the cursor's
 * index lookup. onUpgrade adds the two columns that later schema versions introduced, so older
 * databases end up with the same column list.
 */
package app.media.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import app.database.ColumnDef;
import app.database.CursorReader;
import app.database.TableDao;
import app.jukebox.track.TrackInfo;
import app.logging.ErrorReporter;
import app.queue.db.AudioQueueDatabase;
import app.queue.model.QueueItemEntity;
import app.timing.Clock;
import app.util.AppHelpers;

public class AudioContextsTable extends TableDao<QueueItemEntity, AudioQueueDatabase>
{
    public static final String TAG;
    
    public AudioContextsTable(final AudioQueueDatabase audioQueueDatabase, final ErrorReporter errorReporter) {
        super(audioQueueDatabase, "AUDIO_CONTEXTS", AudioContextColumns.columns);
    }
    
    /**
     * Writes each context field under its column name through AppHelpers, passing b through
     * unchanged. Enum fields are stored by name, except listen type, which is stored as its
     * ordinal; fillModel reads it back with ListenType.values()[ordinal], so reordering ListenType
     * constants changes how stored rows are read.
     */
    public static void putValues(final ContentValues contentValues, final TrackInfo trackInfo, final boolean b, final Clock cacheStore) {
        AppHelpers.putStringIfSet(contentValues, AudioContextColumns.contextIdColumn.name, trackInfo.getContextId(), b);
        AppHelpers.putStringIfSet(contentValues, AudioContextColumns.contextNameColumn.name, trackInfo.getListenContext().name(), b);
        AppHelpers.putStringIfSet(contentValues, AudioContextColumns.contextNameOriginColumn.name, trackInfo.getOriginListenContext(), b);
        AppHelpers.putStringIfSet(contentValues, AudioContextColumns.listenIdColumn.name, trackInfo.getListenSource(), b);
        String name;
        // A null container type is passed on as null rather than dereferenced, and fillModel turns
        // a null column back into ContainerType.Unknown.
        if (trackInfo.getContainerType() == null) {
            name = null;
        }
        else {
            name = trackInfo.getContainerType().name();
        }
        AppHelpers.putStringIfSet(contentValues, AudioContextColumns.containerTypeColumn.name, name, b);
        AppHelpers.putStringIfSet(contentValues, AudioContextColumns.containerIdColumn.name, trackInfo.getContentId(), b);
        AppHelpers.putIntegerIfSet(contentValues, AudioContextColumns.listenTypeColumn.name, trackInfo.getListenType() == null ? null : trackInfo.getListenType().ordinal(), b);
        // The timestamp is written only when a clock is passed, and it comes from
        // System.currentTimeMillis() divided by 1000, so 5,999 ms is stored as 5. Without a clock
        // the column is left out of the values and an insert gets its default of -1.
        if (cacheStore != null) {
            contentValues.put(AudioContextColumns.timestampSecColumn.name, System.currentTimeMillis() / 1000L);
        }
    }
    
    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
        // Each check runs on its own, so an upgrade from version 3 adds both TIMESTAMP_SEC and
        // CONTEXT_NAME_ORIGIN, while an upgrade from version 5 adds only CONTEXT_NAME_ORIGIN.
        if (oldVersion < 4) {
            this.addColumn(sqLiteDatabase, AudioContextColumns.timestampSecColumn);
        }
        if (oldVersion < 7) {
            this.addColumn(sqLiteDatabase, AudioContextColumns.contextNameOriginColumn);
        }
    }
    
    /**
     * readItem builds a reader and returns a single model from it, while newCursorFactory returns
     * the reader itself so the caller controls iteration.
     */
    public static QueueItemEntity readItem(final Cursor cursor, final ErrorReporter errorReporter) {
        return new AudioContextCursor(cursor, errorReporter).readModel();
    }
    
    public static CursorReader<QueueItemEntity> newCursorFactory(final Cursor cursor, final ErrorReporter errorReporter) {
        return new AudioContextCursor(cursor, errorReporter);
    }
    
    static {
        TAG = "a";
    }
    
    /**
     * bindCursor resolves each column index from the shared ColumnDef constants, and fillModel
     * reads the current row through those stored indices.
     */
    public static class AudioContextCursor extends CursorReader<QueueItemEntity>
    {
        public final ErrorReporter logger;
        public int idColumn;
        public int contextIdColumn;
        public int nameColumn;
        public int nameOriginColumn;
        public int listenIdColumn;
        public int containerTypeColumn;
        public int containerIdColumn;
        public int listenTypeColumn;
        public int timestampColumn;
        
        public AudioContextCursor(final Cursor cursor, final ErrorReporter logger) {
            super(cursor);
            this.logger = logger;
        }
        
        @Override
        public void fillModel(final QueueItemEntity queueItemEntity) {
            queueItemEntity.playlistId = this.getLong(this.idColumn);
            queueItemEntity.setName(this.getString(this.contextIdColumn));
            final String contextName = this.getString(this.nameColumn);
            TrackInfo.ListenContext type;
            try {
                // An unrecognised listen context name is reported through the logger and mapped to
                // ListenContext.unknown instead of failing the whole row.
                type = TrackInfo.ListenContext.valueOf(contextName);
            }
            catch (IllegalArgumentException ex) {
                this.logger.logException(ex);
                type = TrackInfo.ListenContext.unknown;
            }
            queueItemEntity.setListenContext(type);
            final String nameOrigin = this.getString(this.nameOriginColumn);
            String subtitle;
            // CONTEXT_NAME_ORIGIN is NOT NULL with an empty default, so rows written before the
            // column was added read as empty, and the subtitle falls back to the raw CONTEXT_NAME
            // text.
            if (!nameOrigin.isEmpty()) {
                subtitle = nameOrigin;
            }
            else {
                subtitle = contextName;
            }
            queueItemEntity.subtitle = subtitle;
            queueItemEntity.setDescription(this.getString(this.listenIdColumn));
            final String containerType = this.getString(this.containerTypeColumn);
            TrackInfo.ContainerType status;
            // A null container type maps to ContainerType.Unknown, matching putValues, which
            // stores null when the track has no container type.
            if (containerType == null) {
                status = TrackInfo.ContainerType.Unknown;
            }
            else {
                status = TrackInfo.ContainerType.valueOf(containerType);
            }
            queueItemEntity.status = status;
            queueItemEntity.setKey(this.getString(this.containerIdColumn));
            // The fallback passed to getIntOrDefault is MOD's ordinal, so a row without a stored
            // listen type reads as ListenType.MOD.
            final int intOrDefault = this.getIntOrDefault(this.listenTypeColumn, TrackInfo.ListenType.MOD.ordinal());
            queueItemEntity.mode = TrackInfo.ListenType.values()[intOrDefault];
            final Long longOrNull = AppHelpers.getLongOrNull(this.cursor, this.timestampColumn);
            // A null timestamp becomes -1, the same value as the column default, so sortOrder is
            // -1 both for null and for defaulted rows.
            if (longOrNull != null) {
                queueItemEntity.sortOrder = longOrNull;
                return;
            }
            queueItemEntity.sortOrder = -1L;
        }
        
        @Override
        public void bindCursor(final Cursor cursor) {
            this.idColumn = this.getColumnIndex(AudioContextColumns.idColumn);
            this.contextIdColumn = this.getColumnIndex(AudioContextColumns.contextIdColumn);
            this.nameColumn = this.getColumnIndex(AudioContextColumns.contextNameColumn);
            this.nameOriginColumn = this.getColumnIndex(AudioContextColumns.contextNameOriginColumn);
            this.listenIdColumn = this.getColumnIndex(AudioContextColumns.listenIdColumn);
            this.containerTypeColumn = this.getColumnIndex(AudioContextColumns.containerTypeColumn);
            this.containerIdColumn = this.getColumnIndex(AudioContextColumns.containerIdColumn);
            this.listenTypeColumn = this.getColumnIndex(AudioContextColumns.listenTypeColumn);
            this.timestampColumn = this.getColumnIndex(AudioContextColumns.timestampSecColumn);
        }
        
        @Override
        public QueueItemEntity createModel() {
            return new QueueItemEntity();
        }
    }
    
    public interface AudioContextColumns
    {
        public static final ColumnDef idColumn = createIdColumn();
        public static final ColumnDef contextIdColumn = createContextIdColumn();
        public static final ColumnDef contextNameColumn = createContextNameColumn();
        public static final ColumnDef contextNameOriginColumn = createContextNameOriginColumn();
        public static final ColumnDef containerTypeColumn = new ColumnDef("CONTAINER_TYPE", "TEXT");
        public static final ColumnDef containerIdColumn = new ColumnDef("CONTAINER_ID", "TEXT");
        public static final ColumnDef listenIdColumn = new ColumnDef("LISTEN_ID", "TEXT");
        public static final ColumnDef listenTypeColumn = createListenTypeColumn();
        public static final ColumnDef timestampSecColumn = createTimestampSecColumn();
        /**
         * Passed to the TableDao constructor as the table's full column list. The reader looks
         * each column up by its definition, so reading does not depend on this order.
         */
        public static final ColumnDef[] columns = { AudioContextsTable.AudioContextColumns.idColumn, AudioContextsTable.AudioContextColumns.contextIdColumn, AudioContextsTable.AudioContextColumns.contextNameColumn, AudioContextsTable.AudioContextColumns.contextNameOriginColumn, AudioContextsTable.AudioContextColumns.containerTypeColumn, AudioContextsTable.AudioContextColumns.containerIdColumn, AudioContextsTable.AudioContextColumns.listenIdColumn, AudioContextsTable.AudioContextColumns.listenTypeColumn, AudioContextsTable.AudioContextColumns.timestampSecColumn };
        
        static ColumnDef createContextNameColumn() {
            final ColumnDef columnDef = new ColumnDef("CONTEXT_NAME", "TEXT");
            columnDef.notNull = true;
            return columnDef;
        }
        
        static ColumnDef createTimestampSecColumn() {
            final ColumnDef columnDef = new ColumnDef("TIMESTAMP_SEC", "INTEGER");
            // The default is stored as the string form of -1L, and the check refuses to attach it
            // to a column whose type is not INTEGER.
            if (!columnDef.type.equals("INTEGER")) {
                throw new SQLiteConstraintException("Cannot have a default long with a type != int");
            }
            columnDef.defaultValue = String.valueOf(-1L);
            return columnDef;
        }
        
        static ColumnDef createListenTypeColumn() {
            final ColumnDef columnDef = new ColumnDef("LISTEN_TYPE", "INTEGER");
            columnDef.notNull = true;
            return columnDef;
        }
        
        static ColumnDef createContextNameOriginColumn() {
            final ColumnDef columnDef = new ColumnDef("CONTEXT_NAME_ORIGIN", "TEXT");
            columnDef.notNull = true;
            if (!columnDef.type.equals("TEXT")) {
                throw new SQLiteConstraintException("Cannot have a default int with a type != text");
            }
            // The default is a quoted SQL text literal holding an empty string. With NOT NULL set,
            // SQLite needs a non-null default to add this column to an existing table, which
            // onUpgrade does.
            columnDef.defaultValue = "'" + "" + "'";
            return columnDef;
        }
        
        static ColumnDef createContextIdColumn() {
            final ColumnDef columnDef = new ColumnDef("CONTEXT_ID", "TEXT");
            columnDef.notNull = true;
            return columnDef;
        }
        
        /**
         * The type check runs before AUTOINCREMENT is set because SQLite accepts AUTOINCREMENT
         * only on an INTEGER PRIMARY KEY.
         */
        static ColumnDef createIdColumn() {
            final ColumnDef columnDef = new ColumnDef("ID", "INTEGER");
            columnDef.primaryKey = true;
            if (!"INTEGER".equals(columnDef.type)) {
                throw new UnsupportedOperationException(new StringBuilder("Column with type ").append(columnDef.type).append(" cannot have the flag ").append("AUTOINCREMENT").toString());
            }
            columnDef.autoIncrement = true;
            columnDef.primaryKey = true;
            return columnDef;
        }
    }
}
