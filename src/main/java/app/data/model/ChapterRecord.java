/*
 * Holds one chapter's twelve values, including its parent audioBookId and a hash and file size for
 * each audio variant, and maps them to and from the chapters SQLite table. A DAO gets the table
 * name, key, columns, row binding and upgrades from the shared DAO_HELPER. ChapterReader turns the
 * cursor's current row into a ChapterRecord, and fillContentValues turns any Chapter into
 * ContentValues, both in COLUMNS order. migrateSchema handles database upgrades.
 */
package app.data.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garlemex.core.coredata.models.Chapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.ToStringHelper;
import app.data.dao.AbstractDao;
import app.data.dao.BaseDao;
import app.database.core.Column;
import app.util.AppHelpers;

public class ChapterRecord extends Chapter {
  /**
   * Shared delegate instance; its class has no fields, so one object serves every DAO call.
   */
  public static final ChapterRecord.ChapterDaoHelper DAO_HELPER = new ChapterRecord.ChapterDaoHelper();

  /**
   * Column order that getColumns returns; the reader constructor, read and fillContentValues list
   * the same twelve columns in this order, so a new column must be added in all of them and in
   * ChapterColumns.
   */
  public static final Column[] COLUMNS = {
      ChapterColumns.ID,
      ChapterColumns.AUDIO_BOOK_ID,
      ChapterColumns.TITLE,
      ChapterColumns.NUMBER,
      ChapterColumns.DURATION,
      ChapterColumns.AUDIO_MD5_128,
      ChapterColumns.AUDIO_MD5_320,
      ChapterColumns.AUDIO_MD5_FLAC,
      ChapterColumns.AUDIO_FILESIZE_128,
      ChapterColumns.AUDIO_FILESIZE_320,
      ChapterColumns.AUDIO_FILESIZE_FLAC,
      ChapterColumns.AUTHORS
  };

  /**
   * Backing field for id(); it is named chapterId here but is read and written under the id
   * column.
   */
  public String chapterId;

  /**
   * Key of the owning audiobook, stored in the audioBookId column; nothing here checks that such
   * an audiobook row exists.
   */
  public String audioBookId;

  public String title;

  public Integer number;

  public Long duration;

  /**
   * Each audio variant, named by a 128, 320 or Flac suffix, has an md5 string here and a Long size
   * field below.
   */
  public String audioMd5128;

  public String audioMd5320;

  public String audioMd5Flac;

  public Long audioFilesize128;

  public Long audioFilesize320;

  public Long audioFilesizeFlac;

  public String authors;

  /**
   * Stores the arguments as given, in the same order as COLUMNS; any of them may be null.
   */
  public ChapterRecord(String chapterId, String audioBookId, String title, Integer number,
      Long duration, String audioMd5128, String audioMd5320, String audioMd5Flac,
      Long audioFilesize128, Long audioFilesize320, Long audioFilesizeFlac, String authors) {
    this.chapterId = chapterId;
    this.audioBookId = audioBookId;
    this.title = title;
    this.number = number;
    this.duration = duration;
    this.audioMd5128 = audioMd5128;
    this.audioMd5320 = audioMd5320;
    this.audioMd5Flac = audioMd5Flac;
    this.audioFilesize128 = audioFilesize128;
    this.audioFilesize320 = audioFilesize320;
    this.audioFilesizeFlac = audioFilesizeFlac;
    this.authors = authors;
  }

  /**
   * Returns chapterId, so equals, getKey and fillContentValues all treat it as the id.
   */
  @Override
  public String id() {
    return chapterId;
  }

  @Override
  public String audioBookId() {
    return audioBookId;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public Integer number() {
    return number;
  }

  @Override
  public Long duration() {
    return duration;
  }

  @Override
  public String audioMd5128() {
    return audioMd5128;
  }

  @Override
  public String audioMd5320() {
    return audioMd5320;
  }

  @Override
  public String audioMd5Flac() {
    return audioMd5Flac;
  }

  @Override
  public Long audioFilesize128() {
    return audioFilesize128;
  }

  @Override
  public Long audioFilesize320() {
    return audioFilesize320;
  }

  @Override
  public Long audioFilesizeFlac() {
    return audioFilesizeFlac;
  }

  @Override
  public String authors() {
    return authors;
  }

  /**
   * Builds the text through ToStringHelper; the last field goes to concat on its own rather than
   * being appended with the others.
   */
  @Override
  public String toString() {
    return ToStringHelper.concat(ToStringHelper.start("Chapter {id=").append(chapterId)
        .append(",audioBookId=").append(audioBookId)
        .append(",title=").append(title)
        .append(",number=").append(number)
        .append(",duration=").append(duration)
        .append(",audioMd5128=").append(audioMd5128)
        .append(",audioMd5320=").append(audioMd5320)
        .append(",audioMd5Flac=").append(audioMd5Flac)
        .append(",audioFilesize128=").append(audioFilesize128)
        .append(",audioFilesize320=").append(audioFilesize320)
        .append(",audioFilesizeFlac=").append(audioFilesizeFlac)
        .append(",authors="), authors, ",}");
  }

  /**
   * Compares against any Chapter through its accessors and matches chapterId with that.id().
   * Another Chapter implementation with equal values counts as equal, and a null matches only a
   * null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Chapter) {
      Chapter that = (Chapter) o;
      return ((this.chapterId == null) ? (that.id() == null) : this.chapterId.equals(that.id()))
          && ((this.audioBookId == null) ? (that.audioBookId() == null) : this.audioBookId.equals(that.audioBookId()))
          && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
          && ((this.number == null) ? (that.number() == null) : this.number.equals(that.number()))
          && ((this.duration == null) ? (that.duration() == null) : this.duration.equals(that.duration()))
          && ((this.audioMd5128 == null) ? (that.audioMd5128() == null) : this.audioMd5128.equals(that.audioMd5128()))
          && ((this.audioMd5320 == null) ? (that.audioMd5320() == null) : this.audioMd5320.equals(that.audioMd5320()))
          && ((this.audioMd5Flac == null) ? (that.audioMd5Flac() == null) : this.audioMd5Flac.equals(that.audioMd5Flac()))
          && ((this.audioFilesize128 == null) ? (that.audioFilesize128() == null) : this.audioFilesize128.equals(that.audioFilesize128()))
          && ((this.audioFilesize320 == null) ? (that.audioFilesize320() == null) : this.audioFilesize320.equals(that.audioFilesize320()))
          && ((this.audioFilesizeFlac == null) ? (that.audioFilesizeFlac() == null) : this.audioFilesizeFlac.equals(that.audioFilesizeFlac()))
          && ((this.authors == null) ? (that.authors() == null) : this.authors.equals(that.authors()));
    }
    return false;
  }

  /**
   * Multiplies by 31 before adding each field's hash, with null counting as 0, so two equal
   * ChapterRecords get the same value. A record with only number set to 3 hashes to 3 times 31 to
   * the eighth power, which overflows int and wraps.
   */
  @Override
  public int hashCode() {
    int h = 0;
    h *= 31;
    h = h + ((this.chapterId == null) ? 0 : this.chapterId.hashCode());
    h *= 31;
    h = h + ((this.audioBookId == null) ? 0 : this.audioBookId.hashCode());
    h *= 31;
    h = h + ((this.title == null) ? 0 : this.title.hashCode());
    h *= 31;
    h = h + ((this.number == null) ? 0 : this.number.hashCode());
    h *= 31;
    h = h + ((this.duration == null) ? 0 : this.duration.hashCode());
    h *= 31;
    h = h + ((this.audioMd5128 == null) ? 0 : this.audioMd5128.hashCode());
    h *= 31;
    h = h + ((this.audioMd5320 == null) ? 0 : this.audioMd5320.hashCode());
    h *= 31;
    h = h + ((this.audioMd5Flac == null) ? 0 : this.audioMd5Flac.hashCode());
    h *= 31;
    h = h + ((this.audioFilesize128 == null) ? 0 : this.audioFilesize128.hashCode());
    h *= 31;
    h = h + ((this.audioFilesize320 == null) ? 0 : this.audioFilesize320.hashCode());
    h *= 31;
    h = h + ((this.audioFilesizeFlac == null) ? 0 : this.audioFilesizeFlac.hashCode());
    h *= 31;
    h = h + ((this.authors == null) ? 0 : this.authors.hashCode());
    return h;
  }

  /**
   * Hash values are TEXT, while number, duration and the three sizes are INTEGER columns.
   */
  public interface ChapterColumns {
    Column ID = ToStringHelper.primaryKey("id", "TEXT");

    Column AUDIO_BOOK_ID = new Column("audioBookId", "TEXT");

    Column TITLE = new Column("title", "TEXT");

    Column NUMBER = new Column("number", "INTEGER");

    Column DURATION = new Column("duration", "INTEGER");

    Column AUDIO_MD5_128 = new Column("audioMd5128", "TEXT");

    Column AUDIO_MD5_320 = new Column("audioMd5320", "TEXT");

    Column AUDIO_MD5_FLAC = new Column("audioMd5Flac", "TEXT");

    Column AUDIO_FILESIZE_128 = new Column("audioFilesize128", "INTEGER");

    Column AUDIO_FILESIZE_320 = new Column("audioFilesize320", "INTEGER");

    Column AUDIO_FILESIZE_FLAC = new Column("audioFilesizeFlac", "INTEGER");

    Column AUTHORS = new Column("authors", "TEXT");
  }

  /**
   * getKey and bindValues cast the instance to Chapter, so any other type throws
   * ClassCastException.
   */
  public static class ChapterDaoHelper implements BaseDao.DaoDelegate {
    @Override
    public String getTableName() {
      return "chapters";
    }

    @Override
    public Column getKeyColumn() {
      return ChapterRecord.ChapterColumns.ID;
    }

    @Override
    public Object getKey(Object instance) {
      return ((Chapter) instance).id();
    }

    @Override
    public void upgrade(SQLiteDatabase db, int fromVersion, AbstractDao dao) {
      ChapterRecord.migrateSchema(fromVersion, db, dao);
    }

    @Override
    public List<Column> getColumns() {
      // Returns a fresh mutable copy on each call, so callers cannot alter COLUMNS through it.
      return new ArrayList<>(Arrays.asList(ChapterRecord.COLUMNS));
    }

    @Override
    public void bindValues(ContentValues values, Object instance, boolean isMayBeEmpty) {
      // isMayBeEmpty is passed on as the skipNulls argument of fillContentValues.
      fillContentValues(values, (Chapter) instance, isMayBeEmpty);
    }

    @Override
    public CursorReader newEntityCursor(Cursor cursor) {
      return new ChapterReader(cursor);
    }
  }

  /**
   * Implements the raw CursorReader and returns Object from read, so callers must cast the result
   * to Chapter themselves.
   */
  public static class ChapterReader<T extends Chapter> implements CursorReader {
    public final Cursor cursor;

    public final int idIndex;

    public final int audioBookIdIndex;

    public final int titleIndex;

    public final int numberIndex;

    public final int durationIndex;

    public final int audioMd5128Index;

    public final int audioMd5320Index;

    public final int audioMd5FlacIndex;

    public final int audioFilesize128Index;

    public final int audioFilesize320Index;

    public final int audioFilesizeFlacIndex;

    public final int authorsIndex;

    /**
     * Resolves every column position once by name; Cursor.getColumnIndex gives -1 for a column
     * absent from the query, and that value is kept and later passed to the AppHelpers getters.
     */
    public ChapterReader(Cursor cursor) {
      this.cursor = cursor;
      idIndex = cursor.getColumnIndex(ChapterColumns.ID.name);
      audioBookIdIndex = cursor.getColumnIndex(ChapterColumns.AUDIO_BOOK_ID.name);
      titleIndex = cursor.getColumnIndex(ChapterColumns.TITLE.name);
      numberIndex = cursor.getColumnIndex(ChapterColumns.NUMBER.name);
      durationIndex = cursor.getColumnIndex(ChapterColumns.DURATION.name);
      audioMd5128Index = cursor.getColumnIndex(ChapterColumns.AUDIO_MD5_128.name);
      audioMd5320Index = cursor.getColumnIndex(ChapterColumns.AUDIO_MD5_320.name);
      audioMd5FlacIndex = cursor.getColumnIndex(ChapterColumns.AUDIO_MD5_FLAC.name);
      audioFilesize128Index = cursor.getColumnIndex(ChapterColumns.AUDIO_FILESIZE_128.name);
      audioFilesize320Index = cursor.getColumnIndex(ChapterColumns.AUDIO_FILESIZE_320.name);
      audioFilesizeFlacIndex = cursor.getColumnIndex(ChapterColumns.AUDIO_FILESIZE_FLAC.name);
      authorsIndex = cursor.getColumnIndex(ChapterColumns.AUTHORS.name);
    }

    /**
     * Reads the row the cursor points at, so the caller must move the cursor first; each call
     * returns a new ChapterRecord built with its arguments in COLUMNS order.
     */
    @Override
    public Object read() {
      return new ChapterRecord(AppHelpers.getStringOrNull(cursor, idIndex),AppHelpers.getStringOrNull(cursor, audioBookIdIndex),AppHelpers.getStringOrNull(cursor, titleIndex),AppHelpers.getIntegerValue(cursor, numberIndex),AppHelpers.getLongValueOrNull(cursor, durationIndex),AppHelpers.getStringOrNull(cursor, audioMd5128Index),AppHelpers.getStringOrNull(cursor, audioMd5320Index),AppHelpers.getStringOrNull(cursor, audioMd5FlacIndex),AppHelpers.getLongValueOrNull(cursor, audioFilesize128Index),AppHelpers.getLongValueOrNull(cursor, audioFilesize320Index),AppHelpers.getLongValueOrNull(cursor, audioFilesizeFlacIndex),AppHelpers.getStringOrNull(cursor, authorsIndex));
    }
  }

  /**
   * Puts each accessor's value under its column name in COLUMNS order; skipNulls goes unchanged to
   * every AppHelpers put call, which decides what happens to a null.
   */
  public static void fillContentValues(ContentValues values, Chapter instance, boolean skipNulls) {
    AppHelpers.putStringIfSet(values, ChapterColumns.ID.name, instance.id(), skipNulls);
    AppHelpers.putStringIfSet(values, ChapterColumns.AUDIO_BOOK_ID.name, instance.audioBookId(), skipNulls);
    AppHelpers.putStringIfSet(values, ChapterColumns.TITLE.name, instance.title(), skipNulls);
    AppHelpers.putIntegerIfSet(values, ChapterColumns.NUMBER.name, instance.number(), skipNulls);
    AppHelpers.putLongIfSet(values, ChapterColumns.DURATION.name, instance.duration(), skipNulls);
    AppHelpers.putStringIfSet(values, ChapterColumns.AUDIO_MD5_128.name, instance.audioMd5128(), skipNulls);
    AppHelpers.putStringIfSet(values, ChapterColumns.AUDIO_MD5_320.name, instance.audioMd5320(), skipNulls);
    AppHelpers.putStringIfSet(values, ChapterColumns.AUDIO_MD5_FLAC.name, instance.audioMd5Flac(), skipNulls);
    AppHelpers.putLongIfSet(values, ChapterColumns.AUDIO_FILESIZE_128.name, instance.audioFilesize128(), skipNulls);
    AppHelpers.putLongIfSet(values, ChapterColumns.AUDIO_FILESIZE_320.name, instance.audioFilesize320(), skipNulls);
    AppHelpers.putLongIfSet(values, ChapterColumns.AUDIO_FILESIZE_FLAC.name, instance.audioFilesizeFlac(), skipNulls);
    AppHelpers.putStringIfSet(values, ChapterColumns.AUTHORS.name, instance.authors(), skipNulls);
  }

  /**
   * Below version 35 the chapters table is dropped and recreated, discarding its rows. From 35
   * upward nothing changes, so fromVersion 36, for example, leaves the table as it is; unlike the
   * audiobooks table, no column is added later.
   */
  public static void migrateSchema(int fromVersion, SQLiteDatabase db, AbstractDao dao) {
    if (fromVersion < 35) {
      dao.dropTable(db);
      dao.createTable(db);
    }
  }
}
