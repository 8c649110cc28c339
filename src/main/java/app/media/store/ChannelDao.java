/*
 * Describes the CHANNEL table of the audio queue database and turns its rows into ChannelEntity
 * objects. ChannelColumns builds each column definition once, and its allColumns array is what the
 * constructor passes to the TableDao base. ChannelCursor looks up every column index in
 * bindCursor, and fillModel then reads the current row by those indexes, parsing the two
 * enum-valued text columns with a fallback. readChannel is the entry point that wraps a Cursor and
 * reads one entity from it.
 */
package app.media.store;

import android.database.Cursor;
import android.text.TextUtils;

import app.database.ColumnDef;
import app.database.CursorReader;
import app.database.TableDao;
import app.jukebox.track.TrackInfo;
import app.queue.db.AudioQueueDatabase;
import app.queue.model.ChannelEntity;

public class ChannelDao
		extends TableDao<ChannelEntity, AudioQueueDatabase> {

	public static final String TAG = "";

	public ChannelDao(AudioQueueDatabase database) {
		super(database, "CHANNEL", ChannelColumns.allColumns);
	}

	public static interface ChannelColumns {
		static final ColumnDef channelId = createChannelId();

		private static ColumnDef createChannelId() {
			ColumnDef channelId = new ColumnDef("CHANNEL_ID", "TEXT");
			channelId.primaryKey = true;
			channelId.notNull = true;
			return channelId;
		}

		static final ColumnDef contextName = createContextName();

		private static ColumnDef createContextName() {
			ColumnDef contextName = new ColumnDef("CONTEXT_NAME", "TEXT");
			contextName.notNull = true;
			return contextName;
		}

		static final ColumnDef containerType = createContainerType();

		private static ColumnDef createContainerType() {
			ColumnDef containerType = new ColumnDef("CONTAINER_TYPE", "TEXT");
			containerType.notNull = true;
			return containerType;
		}

		static final ColumnDef originalTrackId = new ColumnDef(
				"ORIGINAL_TRACK_ID", "TEXT");
		static final ColumnDef mixPanelType = new ColumnDef("MIX_PANEL_TYPE",
				"TEXT");
		static final ColumnDef options = new ColumnDef("OPTIONS", "INTEGER");
		static final ColumnDef audioContextId = createAudioContextId();

		private static ColumnDef createAudioContextId() {
			ColumnDef audioContextId = new ColumnDef("AUDIO_CONTEXT_ID",
					"INTEGER");
			audioContextId.references("AUDIO_CONTEXTS",
					AudioContextsTable.AudioContextColumns.idColumn);
			return audioContextId;
		}

		/**
		 * Only definitions listed here are passed to TableDao, so a column added above must also
		 * be added to this array.
		 */
		static final ColumnDef[] allColumns = new ColumnDef[] { channelId,
				contextName, containerType, originalTrackId, mixPanelType,
				options, audioContextId };
	}

	private static class ChannelCursor extends CursorReader {

		public int channelIdIndex;
		public int contextNameIndex;
		public int containerTypeIndex;
		public int originalTrackIdIndex;
		public int mixPanelTypeIndex;
		public int optionsIndex;
		public int audioContextIdIndex;

		public ChannelCursor(Cursor cursor) {
			super(cursor);
		}

		@Override
		public void bindCursor(Cursor cursor) {
			// Indexes are looked up once per cursor so each row can be read by position instead of
			// by name; fillModel depends on these fields being set first.
			channelIdIndex = getColumnIndex(ChannelColumns.channelId);
			contextNameIndex = getColumnIndex(ChannelColumns.contextName);
			containerTypeIndex = getColumnIndex(ChannelColumns.containerType);
			originalTrackIdIndex = getColumnIndex(ChannelColumns.originalTrackId);
			mixPanelTypeIndex = getColumnIndex(ChannelColumns.mixPanelType);
			optionsIndex = getColumnIndex(ChannelColumns.options);
			audioContextIdIndex = getColumnIndex(ChannelColumns.audioContextId);
		}

		@Override
		public Object createModel() {
			return new ChannelEntity();
		}

		@Override
		public void fillModel(Object model) {
			ChannelEntity entity = (ChannelEntity) model;
			// Columns land in fields with other names: CHANNEL_ID goes to name, CONTEXT_NAME to
			// kind and CONTAINER_TYPE to status.
			entity.name = getString(channelIdIndex);
			String kind = getString(contextNameIndex);
			// Null or empty text gives a null kind. Text that matches no ListenContext constant
			// exactly, such as "foo", makes valueOf throw, and kind becomes unknown, so a bad
			// stored value does not abort the read.
			if (TextUtils.isEmpty(kind)) {
				entity.kind = null;
			} else {
				try {
					entity.kind = TrackInfo.ListenContext.valueOf(kind);
				} catch (IllegalArgumentException e) {
					entity.kind = TrackInfo.ListenContext.unknown;
				}
			}
			// Parsed the same way as CONTEXT_NAME, with ContainerType.Unknown as the fallback.
			String status = getString(containerTypeIndex);
			if (TextUtils.isEmpty(status)) {
				entity.status = null;
			} else {
				try {
					entity.status = TrackInfo.ContainerType.valueOf(status);
				} catch (IllegalArgumentException e) {
					entity.status = TrackInfo.ContainerType.Unknown;
				}
			}
			// ORIGINAL_TRACK_ID fills url and MIX_PANEL_TYPE fills title; a NULL OPTIONS reads as
			// 0 flags.
			entity.url = getString(originalTrackIdIndex);
			entity.title = getString(mixPanelTypeIndex);
			entity.flags = getIntOrDefault(optionsIndex, 0);
			long ctxtId = getLong(audioContextIdIndex);
		}
	}

	/**
	 * Each call creates a new reader, so the column indexes are looked up again for every row read
	 * this way.
	 */
	public static ChannelEntity readChannel(Cursor cursor) {
		CursorReader cursorReader = new ChannelCursor(cursor);
		return (ChannelEntity) cursorReader.readModel();
	}
}
