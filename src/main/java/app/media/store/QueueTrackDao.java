/*
 * Maps the QUEUE_TRACKS table of the audio queue database: column definitions,
 * track-to-ContentValues conversion, cursor-to-QueueTrackEntity reading, schema upgrades, and SQL
 * that reorders, inserts and deletes rows by POSITION. Swaps and moves run in one transaction and
 * park the row being moved at a negative position, so they assume no real row holds that value.
 * New rows get POSITION and ORIGINAL_POSITION together, and moveTrack either shifts both or only
 * POSITION. insertTracks filters rows against a sorted exclusion list using nameComparator, which
 * orders null first.
 */
package app.media.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.database.ColumnDef;
import app.database.CursorReader;
import app.database.TableDao;
import app.jukebox.track.ExtendedTrackData;
import app.jukebox.track.TimedLabel;
import app.jukebox.track.TrackData;
import app.model.entity.batch.TrackGroup;
import app.queue.db.AudioQueueDatabase;
import app.queue.model.QueueTrackEntity;
import app.util.AppHelpers;
import app.data.dao.Pair2;
import app.util2.StringUtils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class QueueTrackDao
		extends
			TableDao<QueueTrackEntity, AudioQueueDatabase> {

	public static final String TAG = "";

	static {
		new HashMap<>();
	}

	public QueueTrackDao(AudioQueueDatabase database) {
		super(database, "QUEUE_TRACKS", QueueTrackColumns.allColumns);
	}

	/**
	 * allColumns is what the constructor passes to TableDao; columns that were added in later
	 * schema versions are also added in onUpgrade.
	 */
	public static interface QueueTrackColumns {

		static final ColumnDef position = new ColumnDef("POSITION", "INTEGER");
		static final ColumnDef originalPosition = new ColumnDef(
				"ORIGINAL_POSITION", "INTEGER");
		static final ColumnDef mediaId = new ColumnDef("MEDIA_ID", "TEXT");
		static final ColumnDef mediaType = new ColumnDef("MEDIA_TYPE", "TEXT");
		static final ColumnDef mediaVersion = new ColumnDef("MEDIA_VERSION",
				"TEXT");
		static final ColumnDef originId = new ColumnDef("ORIGIN_ID", "TEXT");
		static final ColumnDef puid = new ColumnDef("PUID", "TEXT");
		static final ColumnDef title = new ColumnDef("TITLE", "TEXT");
		static final ColumnDef type = new ColumnDef("TYPE", "TEXT");
		static final ColumnDef albumId = new ColumnDef("ALBUM_ID", "TEXT");
		static final ColumnDef albumName = new ColumnDef("ALBUM_NAME", "TEXT");
		static final ColumnDef artistId = new ColumnDef("ARTIST_ID", "TEXT");
		static final ColumnDef artistName = new ColumnDef("ARTIST_NAME", "TEXT");
		static final ColumnDef options = new ColumnDef("OPTIONS", "INTEGER");
		static final ColumnDef bookmark = new ColumnDef("BOOKMARK", "INTEGER");
		static final ColumnDef heardStatus = new ColumnDef("HEARD_STATUS",
				"INTEGER");
		static final ColumnDef duration = new ColumnDef("DURATION", "INTEGER");
		static final ColumnDef coverInfo = new ColumnDef("COVER_INFO", "TEXT");
		static final ColumnDef coverType = new ColumnDef("COVER_TYPE", "TEXT");
		static final ColumnDef externalUrl = new ColumnDef("EXTERNAL_URL",
				"TEXT");
		static final ColumnDef lyricsId = new ColumnDef("LYRICS_ID", "TEXT");
		static final ColumnDef lyricsStatus = new ColumnDef("LYRICS_STATUS",
				"INTEGER");
		static final ColumnDef audioContextId = createAudioContextId();
		static final ColumnDef availableFormats = new ColumnDef(
				"AVAILABLE_FORMATS", "TEXT");
		static final ColumnDef streamingQuality = new ColumnDef(
				"STREAMING_QUALITY", "INTEGER");
		static final ColumnDef lastStreamingQuality = new ColumnDef(
				"LAST_STREAMING_QUALITY", "INTEGER");
		static final ColumnDef streamingUrl = new ColumnDef("STREAMING_URL",
				"TEXT");
		static final ColumnDef payload = new ColumnDef("PAYLOAD", "TEXT");
		static final ColumnDef fallbackId = new ColumnDef("FALLBACK_ID", "TEXT");
		static final ColumnDef trackGroup = new ColumnDef("TRACK_GROUP", "INTEGER");
		static final ColumnDef explicitLyricsStatus = createExplicitLyricsStatus();

		private static ColumnDef createAudioContextId() {
			ColumnDef audioContextId = new ColumnDef("AUDIO_CONTEXT_ID",
					"INTEGER");
			audioContextId.references("AUDIO_CONTEXTS",
					AudioContextsTable.AudioContextColumns.idColumn);
			return audioContextId;
		}

		/**
		 * Both explicit-status columns are NOT NULL with default 0; SQLite accepts adding a NOT
		 * NULL column to an existing table only when it has a non-null default.
		 */
		private static ColumnDef createExplicitLyricsStatus() {
			ColumnDef explicitLyricsStatus = new ColumnDef(
					"EXPLICIT_LYRICS_STATUS", "INTEGER");
			explicitLyricsStatus.notNull = true;
			explicitLyricsStatus.defaultInt(0);
			return explicitLyricsStatus;
		}

		static final ColumnDef explicitCoverStatus = createExplicitCoverStatus();

		private static ColumnDef createExplicitCoverStatus() {
			ColumnDef explicitCoverStatus = new ColumnDef(
					"EXPLICIT_COVER_STATUS", "INTEGER");
			explicitCoverStatus.notNull = true;
			explicitCoverStatus.defaultInt(0);
			return explicitCoverStatus;
		}

		static final ColumnDef trackToken = new ColumnDef("TRACK_TOKEN", "TEXT");
		static final ColumnDef trackTokenExpirationTimeMillis = new ColumnDef(
				"TRACK_TOKEN_EXPIRATION_TIME_MILLIS", "INTEGER");
		static final ColumnDef authors = new ColumnDef("AUTHORS", "TEXT");
		static final ColumnDef composers = new ColumnDef("COMPOSERS",
				"TEXT");
		static final ColumnDef artists = new ColumnDef("ARTISTS", "TEXT");

		static final ColumnDef[] allColumns = new ColumnDef[]{position,
				originalPosition, mediaId, mediaType, mediaVersion, originId,
				puid, title, type, albumId, albumName, artistId, artistName,
				options, bookmark, heardStatus, duration, coverInfo, coverType,
				externalUrl, lyricsId, lyricsStatus, audioContextId,
				availableFormats, streamingQuality, lastStreamingQuality,
				streamingUrl, payload, fallbackId, trackGroup, explicitLyricsStatus,
				explicitCoverStatus, trackToken, trackTokenExpirationTimeMillis,
				authors, composers, artists};
	}

	/**
	 * Fills the shared track fields and then repeatMode into STREAMING_QUALITY, variant into
	 * LAST_STREAMING_QUALITY and extra into STREAMING_URL, the columns QueueTrackCursor reads them
	 * back from. track must be a QueueTrackEntity, otherwise the cast throws ClassCastException.
	 */
	public static void putTrackValues(ContentValues values, ExtendedTrackData track,
			boolean overwrite) {
		AppHelpers.fillTrackValues(values, track, overwrite);
		QueueTrackEntity entity = (QueueTrackEntity) track;
		AppHelpers.putIntegerIfSet(values,
				QueueTrackDao.QueueTrackColumns.streamingQuality.name,
				Integer.valueOf(entity.repeatMode), overwrite);
		AppHelpers.putIntegerIfSet(values,
				QueueTrackDao.QueueTrackColumns.lastStreamingQuality.name,
				Integer.valueOf(entity.variant), overwrite);
		AppHelpers.putStringIfSet(values,
				QueueTrackDao.QueueTrackColumns.streamingUrl.name,
				entity.extra, overwrite);
	}

	/**
	 * The same position goes into POSITION and ORIGINAL_POSITION, so a newly queued row starts
	 * with the two equal; every helper call passes false for overwrite.
	 */
	public static void putQueueValues(ContentValues values, TrackData track,
			Long audioContextId, Integer position, Integer group) {
		AppHelpers.fillTrackValues(values, track, false);
		AppHelpers.putLongIfSet(values,
				QueueTrackDao.QueueTrackColumns.audioContextId.name,
				audioContextId, false);
		AppHelpers.putIntegerIfSet(values,
				QueueTrackDao.QueueTrackColumns.position.name, position, false);
		AppHelpers.putIntegerIfSet(values,
				QueueTrackDao.QueueTrackColumns.originalPosition.name,
				position, false);
		AppHelpers.putIntegerIfSet(values,
				QueueTrackDao.QueueTrackColumns.trackGroup.name,
				group, false);
	}

	private static class QueueTrackCursor extends CursorReader {

		public int mediaIdIndex;
		public int mediaTypeIndex;
		public int mediaVersionIndex;
		public int positionIndex;
		public int originalPositionIndex;
		public int originIdIndex;
		public int fallbackIdIndex;
		public int puidIndex;
		public int titleIndex;
		public int typeIndex;
		public int albumIdIndex;
		public int albumNameIndex;
		public int artistIdIndex;
		public int artistNameIndex;
		public int optionsIndex;
		public int bookmarkIndex;
		public int heardStatusIndex;
		public int durationIndex;
		public int coverInfoIndex;
		public int coverTypeIndex;
		public int externalUrlIndex;
		public int lyricsIdIndex;
		public int lyricsStatusIndex;
		public int audioContextIdIndex;
		public int availableFormatsIndex;
		public int streamingQualityIndex;
		public int lastStreamingQualityIndex;
		public int streamingUrlIndex;
		public int payloadIndex;
		public int trackGroupIndex;
		public int explicitLyricsStatusIdIndex;
		public int explicitCoverStatusIdIndex;
		public int trackTokenIndex;
		public int trackTokenExpirationTimeIndex;
		public int authorsIndex;
		public int composersIndex;
		public int artistsIndex;

		public QueueTrackCursor(Cursor cursor) {
			super(cursor);
		}

		@Override
		public void bindCursor(Cursor cursor) {
			// All indexes are resolved once per cursor here and must be set before fillModel reads
			// by them.
			mediaIdIndex = getColumnIndex(QueueTrackColumns.mediaId);
			mediaTypeIndex = getColumnIndex(QueueTrackColumns.mediaType);
			mediaVersionIndex = getColumnIndex(QueueTrackColumns.mediaVersion);
			positionIndex = getColumnIndex(QueueTrackColumns.position);
			originalPositionIndex = getColumnIndex(QueueTrackColumns.originalPosition);
			originIdIndex = getColumnIndex(QueueTrackColumns.originId);
			fallbackIdIndex = getColumnIndex(QueueTrackColumns.fallbackId);
			puidIndex = getColumnIndex(QueueTrackColumns.puid);
			titleIndex = getColumnIndex(QueueTrackColumns.title);
			typeIndex = getColumnIndex(QueueTrackColumns.type);
			albumIdIndex = getColumnIndex(QueueTrackColumns.albumId);
			albumNameIndex = getColumnIndex(QueueTrackColumns.albumName);
			artistIdIndex = getColumnIndex(QueueTrackColumns.artistId);
			artistNameIndex = getColumnIndex(QueueTrackColumns.artistName);
			optionsIndex = getColumnIndex(QueueTrackColumns.options);
			bookmarkIndex = getColumnIndex(QueueTrackColumns.bookmark);
			heardStatusIndex = getColumnIndex(QueueTrackColumns.heardStatus);
			durationIndex = getColumnIndex(QueueTrackColumns.duration);
			coverInfoIndex = getColumnIndex(QueueTrackColumns.coverInfo);
			coverTypeIndex = getColumnIndex(QueueTrackColumns.coverType);
			externalUrlIndex = getColumnIndex(QueueTrackColumns.externalUrl);
			lyricsIdIndex = getColumnIndex(QueueTrackColumns.lyricsId);
			lyricsStatusIndex = getColumnIndex(QueueTrackColumns.lyricsStatus);
			audioContextIdIndex = getColumnIndex(QueueTrackColumns.audioContextId);
			availableFormatsIndex = getColumnIndex(QueueTrackColumns.availableFormats);
			streamingQualityIndex = getColumnIndex(QueueTrackColumns.streamingQuality);
			lastStreamingQualityIndex = getColumnIndex(QueueTrackColumns.lastStreamingQuality);
			streamingUrlIndex = getColumnIndex(QueueTrackColumns.streamingUrl);
			payloadIndex = getColumnIndex(QueueTrackColumns.payload);
			trackGroupIndex = getColumnIndex(QueueTrackColumns.trackGroup);
			explicitLyricsStatusIdIndex = getColumnIndex(QueueTrackColumns.explicitLyricsStatus);
			explicitCoverStatusIdIndex = getColumnIndex(QueueTrackColumns.explicitCoverStatus);
			trackTokenIndex = getColumnIndex(QueueTrackColumns.trackToken);
			trackTokenExpirationTimeIndex = getColumnIndex(QueueTrackColumns.trackTokenExpirationTimeMillis);
			authorsIndex = getColumnIndex(QueueTrackColumns.authors);
			composersIndex = getColumnIndex(QueueTrackColumns.composers);
			artistsIndex = getColumnIndex(QueueTrackColumns.artists);
		}

		@Override
		public Object createModel() {
			return new QueueTrackEntity();
		}

		@Override
		public void fillModel(Object model) {
			QueueTrackEntity entity = (QueueTrackEntity) model;

			entity.uniqueId = getString(mediaIdIndex);
			entity.position = getInteger(positionIndex);
			entity.originalPosition = getInteger(originalPositionIndex);
			entity.streamUrl = getString(originIdIndex);
			entity.album = getString(fallbackIdIndex);
			entity.title = getString(titleIndex);
			entity.trackType = getString(typeIndex);

			entity.copyright = getString(albumIdIndex);
			entity.albumName = getString(albumNameIndex);
			entity.artistName = getString(artistIdIndex);
			entity.thumbnailUrl = getString(artistNameIndex);
			// NULL OPTIONS and BOOKMARK read as 0.
			entity.flags = getIntOrDefault(optionsIndex, 0);
			entity.type = getIntOrDefault(bookmarkIndex, 0);
			entity.duration = getLong(durationIndex);
			// COVER_INFO fills version, COVER_TYPE artworkUrl, EXTERNAL_URL codec, LYRICS_ID
			// coverUrl and MEDIA_VERSION albumArtUrl.
			entity.version = getString(coverInfoIndex);
			entity.artworkUrl = getString(coverTypeIndex);
			entity.codec = getString(externalUrlIndex);
			entity.coverUrl = getString(lyricsIdIndex);
			entity.albumArtUrl = getString(mediaVersionIndex);

			String availableFormatsString = getString(availableFormatsIndex);
			// A new map per row means segments is never null, never carries entries from an
			// earlier row, and stays empty for a NULL column.
			entity.segments = new ConcurrentHashMap<>();
			Map availableFormats = entity.segments;
			if (availableFormatsString != null) {
				// Entries are separated by ';', each an int id, ':', a long value and an optional
				// '|' label. For "3:1200|hi;7:50" the map gets 3 to (1200, "hi") and 7 to (50,
				// null), because group 4 is null when the label part is absent; entries that do
				// not match are ignored.
				String[] formatEntries = availableFormatsString.split(";");
				Pattern pattern = Pattern.compile("(\\d+):(\\d+)(\\|(.*))?");
				for (String formatEntry : formatEntries) {
					Matcher matcher = pattern.matcher(formatEntry);
					if (matcher.find()) {
						int formatId;
						long formatValue;
						String formatLabel;
						try {
							// An id too large for int, such as "99999999999:1", throws
							// NumberFormatException and only that entry is skipped.
							formatId = Integer.parseInt(matcher.group(1));
							formatValue = Long.parseLong(matcher.group(2));
							formatLabel = matcher.groupCount() >= 4 ? matcher.group(4) : "";
						} catch (NumberFormatException | IndexOutOfBoundsException e) {
							// malformed entries are skipped
							continue;
						}
						// A later entry with the same id replaces an earlier one.
						availableFormats.put(formatId, new TimedLabel(formatValue, formatLabel));
					}
				}
			}

			entity.repeatMode = getIntOrDefault(streamingQualityIndex, 0);
			entity.variant = getIntOrDefault(lastStreamingQualityIndex, 0);
			entity.extra = getString(streamingUrlIndex);

			// Invalid JSON or a NULL PAYLOAD leaves extras as createModel set it.
			String payloadString = getString(payloadIndex);
			if (payloadString != null) {
				try {
					entity.extras = new JSONObject(payloadString);
				} catch (JSONException e) {
					// an unparsable payload is left unset
				}
			}

			// A NULL TRACK_GROUP maps to TrackGroup.NO_GROUP_ID, so kind always gets a value.
			Integer trackGroupNull = getInteger(trackGroupIndex);
			if (trackGroupNull == null) {
				entity.kind = TrackGroup.NO_GROUP_ID;
			} else {
				entity.kind = trackGroupNull;
			}
		}
	}

	/**
	 * The checks are not exclusive, so a version 1 database gets every listed column in this order
	 * in one pass, while one at version 10 gets only ARTISTS.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {
		if (oldVersion < 2) {
			addColumn(database, QueueTrackColumns.payload);
		}
		if (oldVersion < 3) {
			addColumn(database, QueueTrackColumns.fallbackId);
		}
		if (oldVersion < 5) {
			addColumn(database, QueueTrackColumns.trackGroup);
		}
		if (oldVersion < 5) {
			addColumn(database, QueueTrackColumns.lastStreamingQuality);
		}
		if (oldVersion < 8) {
			addColumn(database, QueueTrackColumns.explicitLyricsStatus);
			addColumn(database, QueueTrackColumns.explicitCoverStatus);
		}
		if (oldVersion < 9) {
			addColumn(database, QueueTrackColumns.trackToken);
			addColumn(database, QueueTrackColumns.trackTokenExpirationTimeMillis);
		}
		if (oldVersion < 10) {
			addColumn(database, QueueTrackColumns.authors);
			addColumn(database, QueueTrackColumns.composers);
		}
		if (oldVersion < 11) {
			addColumn(database, QueueTrackColumns.artists);
		}
	}

	/**
	 * Returns an unread reader for callers that step through the cursor themselves.
	 */
	public static CursorReader<QueueTrackEntity> createCursorMapper(Cursor cursor) {
		return new QueueTrackCursor(cursor);
	}

	public static QueueTrackEntity readTrack(Cursor cursor) {
		CursorReader cursorReader = new QueueTrackCursor(cursor);
		return (QueueTrackEntity) cursorReader.readModel();
	}

	/**
	 * COUNT(POSITION) counts rows with a non-NULL POSITION. Returns 0 when there is no cursor or
	 * no row, and the cursor is closed on every path once obtained.
	 */
	public final int countTracks(SQLiteDatabase db) {
		Cursor cursor = db
				.rawQuery(
						String.format(Locale.US,
								"SELECT COUNT(%s) FROM %s",
								new Object[]{
										QueueTrackColumns.position.name,
										"QUEUE_TRACKS"}), null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					int result = cursor.getInt(0);
					return result;
				}
			} finally {
				StringUtils.closeQuietly(cursor);
			}
		}
		return 0;
	}

	/**
	 * The cursor is returned open and the caller must close it; its single row holds the count and
	 * the largest POSITION, which SQLite gives as 0 and NULL on an empty table.
	 */
	public final Cursor queryCountAndMax(SQLiteDatabase db) {
		return db
				.rawQuery(
						String.format(
								Locale.US,
								"SELECT COUNT(%s),MAX(%s) FROM %s",
								new Object[]{
										QueueTrackColumns.position.name,
										QueueTrackColumns.position.name,
										"QUEUE_TRACKS"}), null);
	}

	/**
	 * Swaps the POSITION of the rows at aPos and bPos through the parking value -140, since a
	 * direct update would briefly leave two rows at one position. With aPos=2 and bPos=5: row 2
	 * goes to -140, row 5 to 2, then the parked row to 5. A row already at -140 would also end at
	 * bPos. ORIGINAL_POSITION is unchanged.
	 */
	public void swapPositions(int aPos, int bPos) {
		SQLiteDatabase db = getWritableDb();

		db.beginTransaction();
		try {
			String positionColumn = QueueTrackColumns.position.name;
			String aData = StringUtils.format("UPDATE %s SET %s=%d WHERE %s=%d",
					new Object[]{"QUEUE_TRACKS", positionColumn, Integer.valueOf(-140),
							positionColumn, Integer.valueOf(aPos)});

			db.execSQL(aData);

			String bData = StringUtils.format("UPDATE %s SET %s=%d WHERE %s=%d",
					new Object[]{"QUEUE_TRACKS", positionColumn,
							Integer.valueOf(aPos), positionColumn,
							Integer.valueOf(bPos)});

			db.execSQL(bData);

			String cData = StringUtils.format("UPDATE %s SET %s=%d WHERE %s=%d",
					new Object[]{"QUEUE_TRACKS", positionColumn,
							Integer.valueOf(bPos), positionColumn,
							Integer.valueOf(-140)});

			db.execSQL(cData);

			// An SQLiteException skips this, so endTransaction rolls back all three updates and
			// the caller is not told.
			db.setTransactionSuccessful();
		} catch (SQLiteException exc) {
			// the transaction is not committed, positions stay unchanged
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Moves the row at from to to and shifts the rows between by one. With from=2, to=5: row 2 is
	 * parked at -42, rows 3, 4, 5 become 2, 3, 4, then the parked row becomes 5. With from=5,
	 * to=2: row 5 is parked, rows 2, 3, 4 become 3, 4, 5, and it becomes 2. The range includes
	 * from, which matches nothing because that row is parked.
	 */
	public void moveTrack(int from, int to, boolean ignoreOriginalPosition) {
		if (from == to) {
			return;
		}

		SQLiteDatabase db = getWritableDb();
		db.beginTransaction();
		try {
			String dataPosition = String
					.format(Locale.US, "UPDATE %1$s SET %2$s = -42 WHERE %2$s = %3$d",
							new Object[]{"QUEUE_TRACKS", QueueTrackColumns.position.name,
									Integer.valueOf(from)});

			db.execSQL(dataPosition);

			// mode 1 shifts the tracks in between down by one, mode 2 shifts them up
			Pair2 range;
			int mode;
			if (to > from) {
				range = new Pair2(Integer.valueOf(from), Integer.valueOf(to));
				mode = 1;
			} else {
				range = new Pair2(Integer.valueOf(to), Integer.valueOf(from));
				mode = 2;
			}

			String shiftQuery;
			switch (mode) {
				case 1 :
					shiftQuery = "UPDATE %1$s SET %2$s = %2$s - %3$d WHERE %2$s >= %4$d AND %2$s <= %5$d";
					break;
				case 2 :
					shiftQuery = "UPDATE %1$s SET %2$s = %2$s + %3$d WHERE %2$s >= %4$d AND %2$s <= %5$d";
					break;
				default :
					throw new IllegalArgumentException("Unknown shift mode "
							+ mode);
			}

			shiftQuery = StringUtils.format(shiftQuery,
					new Object[]{"QUEUE_TRACKS", QueueTrackColumns.position.name,
							Integer.valueOf(1), range.first, range.second});

			db.execSQL(shiftQuery);
			// ORIGINAL_POSITION is shifted over the same numeric range, chosen by its own values
			// rather than by POSITION.
			if (!ignoreOriginalPosition) {
				switch (mode) {
					case 1 :
						shiftQuery = "UPDATE %1$s SET %2$s = %2$s - %3$d WHERE %2$s >= %4$d AND %2$s <= %5$d";
						break;
					case 2 :
						shiftQuery = "UPDATE %1$s SET %2$s = %2$s + %3$d WHERE %2$s >= %4$d AND %2$s <= %5$d";
						break;
					default :
						throw new IllegalArgumentException("Unknown shift mode "
								+ mode);
				}

				shiftQuery = StringUtils.format(shiftQuery,
						new Object[]{"QUEUE_TRACKS",
								QueueTrackColumns.originalPosition.name, Integer.valueOf(1),
								range.first, range.second});

				db.execSQL(shiftQuery);
			}

			String updatePosition;
			// The moved row is found by -42, so no other row may hold that position when the move
			// starts.
			if (ignoreOriginalPosition) {
				updatePosition = String
						.format(Locale.US,
								"UPDATE %1$s SET %2$s = %3$d WHERE %2$s = -42",
								"QUEUE_TRACKS", QueueTrackColumns.position.name,
								Integer.valueOf(to));
			} else {
				updatePosition = String
						.format(Locale.US,
								"UPDATE %1$s SET %2$s = %3$d, %4$s = %3$d  WHERE %2$s = -42",
								"QUEUE_TRACKS", QueueTrackColumns.position.name,
								Integer.valueOf(to),
								QueueTrackColumns.originalPosition.name);
			}
			db.execSQL(updatePosition);

			// As in swapPositions, an SQLiteException rolls back every step without reaching the
			// caller.
			db.setTransactionSuccessful();
		} catch (SQLiteException exc) {
			// the transaction is not committed, positions stay unchanged
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Removes every row at or after position; the value is bound as an argument rather than
	 * formatted into the SQL.
	 */
	public void deleteFromPosition(int position) {
		StringBuilder whereClause = new StringBuilder();

		whereClause.append(QueueTrackDao.QueueTrackColumns.position.name);
		whereClause.append(">=?");

		delete(whereClause.toString(),
				new String[]{String.valueOf(position)});
	}

	/**
	 * Writes both positions into the caller's values, replacing existing entries, then inserts;
	 * returns 1 on success and 0 when insert reports -1.
	 */
	public final int insertTrack(SQLiteDatabase db, int position,
			int originalPosition, ContentValues values) {
		values.put(QueueTrackDao.QueueTrackColumns.position.name,
				Integer.valueOf(position));
		values.put(QueueTrackDao.QueueTrackColumns.originalPosition.name,
				Integer.valueOf(originalPosition));

		long result = db.insert("QUEUE_TRACKS", null, values);
		return result < 0L ? 0 : 1;
	}

	/**
	 * Rows go to consecutive positions from position and originalPosition; the result is the
	 * number of successful inserts. Excluded rows use no position, but a failed insert still uses
	 * one up.
	 */
	public final int insertTracks(ContentValues[] content, SQLiteDatabase db,
			int position, int originalPosition, String[] exclude) {
		int count = 0;

		if (exclude == null) {
			for (ContentValues values : content) {
				count += insertTrack(db, position++, originalPosition++,
						values);
			}
		} else {
			for (ContentValues values : content) {
				String originId = values
						.getAsString(QueueTrackDao.QueueTrackColumns.originId.name);

				// binarySearch needs exclude sorted by nameComparator, null first, or matches can
				// be missed; with {null, "a", "c"}, rows whose ORIGIN_ID is absent, "a" or "c" are
				// skipped.
				if (Arrays.binarySearch(exclude, originId,
						nameComparator) < 0) {
					count += insertTrack(db, position++, originalPosition++,
							values);
				}
			}
		}

		return count;
	}

	public final Comparator<String> nameComparator = new NullsFirstStringComparator(
			this);
}
