/*
 * Holds one audiobook's eight values and maps them to and from the audiobooks SQLite table. A DAO
 * gets the table name, key, columns, row binding and upgrades from the shared DAO_HELPER delegate.
 * AudioBookReader turns the cursor's current row into a record. fillContentValues turns any
 * AudioBook into ContentValues. Both follow the order of DAO_COLUMNS, while migrateSchema runs on
 * database upgrade and AudioBookBuilder makes new or edited copies.
 */
package app.data.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garlemex.core.coredata.models.AudioBook;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.ToStringHelper;
import app.data.dao.AbstractDao;
import app.data.dao.BaseDao;
import app.database.core.Column;
import app.util.AppHelpers;

public class AudioBookRecord extends AudioBook {
  /**
   * One delegate serves every DAO call; its class has no fields, so nothing is kept between calls.
   */
  public static final AudioBookRecord.AudioBookDaoHelper DAO_HELPER = new AudioBookRecord.AudioBookDaoHelper();

  /**
   * Column order that getColumns returns; the reader constructor, read and fillContentValues list
   * the same eight columns, so a new column must be added in all of them.
   */
  public static final Column[] DAO_COLUMNS = {
      AudioBookColumns.ID,
      AudioBookColumns.TITLE,
      AudioBookColumns.SUMMARY,
      AudioBookColumns.IMAGE_MD5,
      AudioBookColumns.DURATION,
      AudioBookColumns.NB_CHAPTERS,
      AudioBookColumns.AUTHORS,
      AudioBookColumns.IS_FAVOURITE
  };

  public String id;

  public String title;

  public String summary;

  public String imageMd5;

  public Long duration;

  public Integer nbChapters;

  public String authors;

  /**
   * Boxed so that null stays distinct from false; it is stored in the isFavourite INTEGER column.
   */
  public Boolean isFavouriteObject;

  public AudioBookRecord(String id, String title, String summary, String imageMd5, Long duration,
      Integer nbChapters, String authors, Boolean isFavouriteObject) {
    this.id = id;
    this.title = title;
    this.summary = summary;
    this.imageMd5 = imageMd5;
    this.duration = duration;
    this.nbChapters = nbChapters;
    this.authors = authors;
    this.isFavouriteObject = isFavouriteObject;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String summary() {
    return summary;
  }

  @Override
  public String imageMd5() {
    return imageMd5;
  }

  @Override
  public Long duration() {
    return duration;
  }

  @Override
  public Integer nbChapters() {
    return nbChapters;
  }

  @Override
  public String authors() {
    return authors;
  }

  @Override
  public Boolean isFavouriteObject() {
    return isFavouriteObject;
  }

  @Override
  public String toString() {
    return ToStringHelper.concat(ToStringHelper.start("AudioBook {id=").append(id)
        .append(",title=").append(title)
        .append(",summary=").append(summary)
        .append(",imageMd5=").append(imageMd5)
        .append(",duration=").append(duration)
        .append(",nbChapters=").append(nbChapters)
        .append(",authors=").append(authors)
        .append(",isFavouriteObject="), isFavouriteObject, ",}");
  }

  /**
   * Compares against any AudioBook through its accessors, so another AudioBook implementation with
   * the same eight values counts as equal; two nulls match, but a null and a value do not.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AudioBook) {
      AudioBook that = (AudioBook) o;
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
          && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
          && ((this.summary == null) ? (that.summary() == null) : this.summary.equals(that.summary()))
          && ((this.imageMd5 == null) ? (that.imageMd5() == null) : this.imageMd5.equals(that.imageMd5()))
          && ((this.duration == null) ? (that.duration() == null) : this.duration.equals(that.duration()))
          && ((this.nbChapters == null) ? (that.nbChapters() == null) : this.nbChapters.equals(that.nbChapters()))
          && ((this.authors == null) ? (that.authors() == null) : this.authors.equals(that.authors()))
          && ((this.isFavouriteObject == null) ? (that.isFavouriteObject() == null) : this.isFavouriteObject.equals(that.isFavouriteObject()));
    }
    return false;
  }

  /**
   * Multiplies by 31 before adding each field's hash, with null counting as 0, so two equal
   * AudioBookRecords get the same value. With only id set and its hash equal to 2, the result is 2
   * times 31 to the seventh power, which overflows int and wraps.
   */
  @Override
  public int hashCode() {
    int h = 0;
    h *= 31;
    h = h + ((this.id == null) ? 0 : this.id.hashCode());
    h *= 31;
    h = h + ((this.title == null) ? 0 : this.title.hashCode());
    h *= 31;
    h = h + ((this.summary == null) ? 0 : this.summary.hashCode());
    h *= 31;
    h = h + ((this.imageMd5 == null) ? 0 : this.imageMd5.hashCode());
    h *= 31;
    h = h + ((this.duration == null) ? 0 : this.duration.hashCode());
    h *= 31;
    h = h + ((this.nbChapters == null) ? 0 : this.nbChapters.hashCode());
    h *= 31;
    h = h + ((this.authors == null) ? 0 : this.authors.hashCode());
    h *= 31;
    h = h + ((this.isFavouriteObject == null) ? 0 : this.isFavouriteObject.hashCode());
    return h;
  }

  /**
   * The isFavourite column name differs from the isFavouriteObject field and accessor, and that
   * Boolean is stored as INTEGER.
   */
  public interface AudioBookColumns {
    Column ID = ToStringHelper.primaryKey("id", "TEXT");

    Column TITLE = new Column("title", "TEXT");

    Column SUMMARY = new Column("summary", "TEXT");

    Column IMAGE_MD5 = new Column("imageMd5", "TEXT");

    Column DURATION = new Column("duration", "INTEGER");

    Column NB_CHAPTERS = new Column("nbChapters", "INTEGER");

    Column AUTHORS = new Column("authors", "TEXT");

    Column IS_FAVOURITE = new Column("isFavourite", "INTEGER");
  }

  /**
   * getKey and bindValues cast the instance to AudioBook, so any other type throws
   * ClassCastException.
   */
  public static class AudioBookDaoHelper implements BaseDao.DaoDelegate {
    @Override
    public String getTableName() {
      return "audiobooks";
    }

    @Override
    public Column getKeyColumn() {
      return AudioBookRecord.AudioBookColumns.ID;
    }

    @Override
    public Object getKey(Object instance) {
      return ((AudioBook) instance).id();
    }

    @Override
    public void upgrade(SQLiteDatabase db, int fromVersion, AbstractDao dao) {
      AudioBookRecord.migrateSchema(fromVersion, db, dao);
    }

    @Override
    public List<Column> getColumns() {
      // Returns a new mutable list on each call, so a caller can change it without altering
      // DAO_COLUMNS.
      return new ArrayList<>(Arrays.asList(AudioBookRecord.DAO_COLUMNS));
    }

    @Override
    public void bindValues(ContentValues values, Object instance, boolean isMayBeEmpty) {
      // The DAO's isMayBeEmpty flag becomes the skipNulls argument of fillContentValues.
      fillContentValues(values, (AudioBook) instance, isMayBeEmpty);
    }

    @Override
    public CursorReader newEntityCursor(Cursor cursor) {
      return new AudioBookReader(cursor);
    }
  }

  /**
   * Column positions are resolved once from the column names and reused for every row, so the
   * cursor's projection must stay the same while this reader is in use.
   */
  public static class AudioBookReader<T extends AudioBook> implements CursorReader<T> {
    public final Cursor cursor;

    public final int idIndex;

    public final int titleIndex;

    public final int summaryIndex;

    public final int imageMd5Index;

    public final int durationIndex;

    public final int nbChaptersIndex;

    public final int authorsIndex;

    public final int isFavouriteIndex;

    public AudioBookReader(Cursor cursor) {
      this.cursor = cursor;
      // Cursor.getColumnIndex gives -1 for a column absent from the query; that -1 is kept and
      // later passed to the AppHelpers getters.
      idIndex = cursor.getColumnIndex(AudioBookColumns.ID.name);
      titleIndex = cursor.getColumnIndex(AudioBookColumns.TITLE.name);
      summaryIndex = cursor.getColumnIndex(AudioBookColumns.SUMMARY.name);
      imageMd5Index = cursor.getColumnIndex(AudioBookColumns.IMAGE_MD5.name);
      durationIndex = cursor.getColumnIndex(AudioBookColumns.DURATION.name);
      nbChaptersIndex = cursor.getColumnIndex(AudioBookColumns.NB_CHAPTERS.name);
      authorsIndex = cursor.getColumnIndex(AudioBookColumns.AUTHORS.name);
      isFavouriteIndex = cursor.getColumnIndex(AudioBookColumns.IS_FAVOURITE.name);
    }

    /**
     * Reads the row the cursor points at, so the caller must move the cursor first. Each call
     * builds a new AudioBookRecord, and the cast to T is unchecked.
     */
    @Override
    public T read() {
      return (T) new AudioBookRecord(AppHelpers.getStringOrNull(cursor, idIndex),AppHelpers.getStringOrNull(cursor, titleIndex),AppHelpers.getStringOrNull(cursor, summaryIndex),AppHelpers.getStringOrNull(cursor, imageMd5Index),AppHelpers.getLongValueOrNull(cursor, durationIndex),AppHelpers.getIntegerValue(cursor, nbChaptersIndex),AppHelpers.getStringOrNull(cursor, authorsIndex),AppHelpers.getBooleanValue(cursor, isFavouriteIndex));
    }
  }

  /**
   * Writes each accessor's value under its column name, in DAO_COLUMNS order; skipNulls goes
   * unchanged to every AppHelpers put call, which decides how a null is handled.
   */
  public static void fillContentValues(ContentValues values, AudioBook instance,
      boolean skipNulls) {
    AppHelpers.putStringIfSet(values, AudioBookColumns.ID.name, instance.id(), skipNulls);
    AppHelpers.putStringIfSet(values, AudioBookColumns.TITLE.name, instance.title(), skipNulls);
    AppHelpers.putStringIfSet(values, AudioBookColumns.SUMMARY.name, instance.summary(), skipNulls);
    AppHelpers.putStringIfSet(values, AudioBookColumns.IMAGE_MD5.name, instance.imageMd5(), skipNulls);
    AppHelpers.putLongIfSet(values, AudioBookColumns.DURATION.name, instance.duration(), skipNulls);
    AppHelpers.putIntegerIfSet(values, AudioBookColumns.NB_CHAPTERS.name, instance.nbChapters(), skipNulls);
    AppHelpers.putStringIfSet(values, AudioBookColumns.AUTHORS.name, instance.authors(), skipNulls);
    AppHelpers.putBooleanIfSet(values, AudioBookColumns.IS_FAVOURITE.name, instance.isFavouriteObject(), skipNulls);
  }

  /**
   * Below 35 the table is dropped and recreated, losing its rows; from 35 through 37 only the
   * isFavourite column is added, and 38 and above need nothing. For example, fromVersion 36 adds
   * the column, while fromVersion 30 recreates the table and, because of the else, never calls
   * addColumn.
   */
  public static void migrateSchema(int fromVersion, SQLiteDatabase db, AbstractDao dao) {
    if (fromVersion < 35) {
      dao.dropTable(db);
      dao.createTable(db);
    } else {
      if (fromVersion < 38) {
        dao.addColumn(db, AudioBookColumns.IS_FAVOURITE);
      }
    }
  }

  /**
   * Setters return self typed as B, so a subclass builder keeps its own type when calls are
   * chained. Only id and isFavouriteObject have setters; the other fields are public and are
   * assigned directly.
   */
  public static class AudioBookBuilder<B extends AudioBookRecord.AudioBookBuilder> {
    public final B self;

    public String id;

    public String title;

    public String summary;

    public String imageMd5;

    public Long duration;

    public Integer nbChapters;

    public String authors;

    public Boolean isFavouriteObject;

    public AudioBookBuilder() {
      this.self = (B) this;
    }

    public B setId(String id) {
      this.id = id;
      return self;
    }

    public B setIsFavouriteObject(Boolean isFavouriteObject) {
      this.isFavouriteObject = isFavouriteObject;
      return self;
    }

    /**
     * Each call creates a new record from the current field values, so the builder can be reused
     * without changing records it has already built.
     */
    public AudioBook build() {
      return new AudioBookRecord(
        this.id,
        this.title,
        this.summary,
        this.imageMd5,
        this.duration,
        this.nbChapters,
        this.authors,
        this.isFavouriteObject);
    }

    /**
     * Copies all eight values from any AudioBook, so changing a field and calling build gives an
     * edited copy and leaves the source unchanged.
     */
    public AudioBookBuilder(AudioBook instance) {
      this.self = (B) this;
      this.id = instance.id();
      this.title = instance.title();
      this.summary = instance.summary();
      this.imageMd5 = instance.imageMd5();
      this.duration = instance.duration();
      this.nbChapters = instance.nbChapters();
      this.authors = instance.authors();
      this.isFavouriteObject = instance.isFavouriteObject();
    }
  }
}
