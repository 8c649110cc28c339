/*
 * Maps live-stream records to and from rows of the SQLite table livestreams. LiveStreamingBuilder
 * collects values fluently and builds an entity, LiveStreamingCursor builds one from the current
 * cursor row, and fillValues writes one into ContentValues. LiveStreamingTable exposes the
 * columns, key, table name, binding and a staged upgrade to the DAO layer through
 * BaseDao.DaoDelegate, with the static columns array fixing the schema order.
 */
package app.data.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.dao.AbstractDao;
import app.data.dao.BaseDao;
import app.database.core.Column;
import app.util.AppHelpers;
import app.util.ToStringHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveStreamingEntity extends BaseLiveStreamingEntity {

  /**
   * Fields left unset reach the entity as Java defaults: null strings, zero numbers and a false
   * flag.
   */
  public static class LiveStreamingBuilder<B extends LiveStreamingBuilder<B>> {
    /**
     * Unchecked cast so a subclass builder's setters return the subclass type and a chain keeps
     * its methods.
     */
    public final B self = (B) this;
    public int count;
    public String country;
    public String description;
    public String id;
    public boolean isFingerprinted;
    public String md5Image;
    public String target;
    public String title;
    public int total;
    public long version;

    /**
     * Arguments must match the constructor order id, description, count, total, version, title,
     * md5Image, isFingerprinted, target, country; several neighbours share a type, so a swap would
     * compile silently.
     */
    public BaseLiveStreamingEntity build() {
      return new LiveStreamingEntity(this.id, this.description, this.count, this.total, this.version, this.title, this.md5Image,
          this.isFingerprinted, this.target, this.country);
    }

    public B setCount(int count) {
      this.count = count;
      return this.self;
    }

    public B setDescription(String description) {
      this.description = description;
      return this.self;
    }

    public B setId(String id) {
      this.id = id;
      return this.self;
    }

    public B setMd5Image(String md5Image) {
      this.md5Image = md5Image;
      return this.self;
    }

    public B setTarget(String target) {
      this.target = target;
      return this.self;
    }

    public B setTitle(String title) {
      this.title = title;
      return this.self;
    }

    public B setVersion(long version) {
      this.version = version;
      return this.self;
    }

    public B setTotal(int total) {
      this.total = total;
      return this.self;
    }

    public B setFingerprinted(boolean isFingerprinted) {
      this.isFingerprinted = isFingerprinted;
      return this.self;
    }

    public B setCountry(String country) {
      this.country = country;
      return this.self;
    }
  }

  /**
   * Column indexes are looked up once by name here and reused by create for every row; a name
   * missing from the query yields -1 from getColumnIndex.
   */
  public static class LiveStreamingCursor<T extends BaseLiveStreamingEntity> implements Creator {
    public final Cursor cursor;
    public final int countIndex;
    public final int countryIndex;
    public final int descriptionIndex;
    public final int idIndex;
    public final int isFingerprintedIndex;
    public final int md5ImageIndex;
    public final int targetIndex;
    public final int titleIndex;
    public final int totalIndex;
    public final int versionIndex;

    public LiveStreamingCursor(Cursor cursor) {
      this.cursor = cursor;

      idIndex = cursor.getColumnIndex(LiveStreamingColumns.idColumn.name);
      descriptionIndex = cursor.getColumnIndex(LiveStreamingColumns.descriptionColumn.name);
      countIndex = cursor.getColumnIndex(LiveStreamingColumns.countColumn.name);
      totalIndex = cursor.getColumnIndex(LiveStreamingColumns.totalColumn.name);
      versionIndex = cursor.getColumnIndex(LiveStreamingColumns.versionColumn.name);
      titleIndex = cursor.getColumnIndex(LiveStreamingColumns.titleColumn.name);
      md5ImageIndex = cursor.getColumnIndex(LiveStreamingColumns.md5ImageColumn.name);
      isFingerprintedIndex = cursor.getColumnIndex(LiveStreamingColumns.isFingerprintedColumn.name);
      targetIndex = cursor.getColumnIndex(LiveStreamingColumns.targetColumn.name);
      countryIndex = cursor.getColumnIndex(LiveStreamingColumns.countryColumn.name);
    }

    @Override
    public Object create() {
      // Argument order matches the constructor; primitive parameters are read with the OrZero and
      // OrFalse helpers, strings with getStringOrNull.
      return new LiveStreamingEntity(AppHelpers.getStringOrNull(cursor, idIndex),
          AppHelpers.getStringOrNull(cursor, descriptionIndex), AppHelpers.getIntegerOrZero(cursor, countIndex),
          AppHelpers.getIntegerOrZero(cursor, totalIndex), AppHelpers.getLongOrZero(cursor, versionIndex),
          AppHelpers.getStringOrNull(cursor, titleIndex), AppHelpers.getStringOrNull(cursor, md5ImageIndex),
          AppHelpers.getBooleanOrFalse(cursor, isFingerprintedIndex), AppHelpers.getStringOrNull(cursor, targetIndex),
          AppHelpers.getStringOrNull(cursor, countryIndex));
    }
  }

  /**
   * VERSION is an INTEGER column holding the long version, and IS_FINGERPRINTED keeps the flag as
   * INTEGER; ID is the text primary key.
   */
  public interface LiveStreamingColumns {
    Column countColumn = new Column("COUNT", "INTEGER");
    Column countryColumn = new Column("COUNTRY", "TEXT");
    Column descriptionColumn = new Column("DESCRIPTION", "TEXT");
    Column idColumn = ToStringHelper.primaryKey("ID", "TEXT");
    Column isFingerprintedColumn = new Column("IS_FINGERPRINTED", "INTEGER");
    Column md5ImageColumn = new Column("MD5_IMAGE", "TEXT");
    Column targetColumn = new Column("TARGET", "TEXT");
    Column titleColumn = new Column("TITLE", "TEXT");
    Column totalColumn = new Column("TOTAL", "INTEGER");
    Column versionColumn = new Column("VERSION", "INTEGER");
  }

  public static class LiveStreamingTable implements BaseDao.DaoDelegate {
    
    @Override
    public void bindValues(ContentValues values, Object entity, boolean notSetAlso) {
      fillValues(values, (BaseLiveStreamingEntity) entity, notSetAlso);
    }

    @Override
    public List<Column> getColumns() {
      return new ArrayList<>(Arrays.asList(columns));
    }

    @Override
    public Column getKeyColumn() {
      return LiveStreamingColumns.idColumn;
    }

    @Override
    public Object getKey(Object entity) {
      // The cast is to LiveStreamingEntity rather than the base type, so only that concrete class
      // yields a key; the key is the id string stored in the ID column.
      return ((LiveStreamingEntity) entity).id;
    }

    @Override
    public Creator newEntityCursor(Cursor cursor) {
      return new LiveStreamingCursor<>(cursor);
    }

    @Override
    public void upgrade(SQLiteDatabase db, int oldVersion, AbstractDao dao) {
      LiveStreamingEntity.upgrade(oldVersion, db, dao);
    }

    @Override
    public String getTableName() {
      return "livestreams";
    }
  }

  /**
   * Schema order used by getColumns, which copies it into a new list on each call so callers
   * cannot change this array through the list.
   */
  public static final Column[] columns = new Column[]{LiveStreamingColumns.idColumn, LiveStreamingColumns.descriptionColumn,
      LiveStreamingColumns.countColumn, LiveStreamingColumns.totalColumn, LiveStreamingColumns.versionColumn,
      LiveStreamingColumns.titleColumn, LiveStreamingColumns.md5ImageColumn, LiveStreamingColumns.isFingerprintedColumn,
      LiveStreamingColumns.targetColumn, LiveStreamingColumns.countryColumn};

  public static final LiveStreamingTable table = new LiveStreamingTable();

  public long version;

  public String country;

  public String description;

  public String id;

  public boolean isFingerprinted;

  public String md5Image;

  public String target;

  public String title;

  public int count;

  public int total;

  public LiveStreamingEntity(String id, String description, int count, int total, long version, String title, String md5Image,
      boolean isFingerprinted, String target, String country) {
    this.id = id;
    this.description = description;
    this.count = count;
    this.total = total;
    this.version = version;
    this.title = title;
    this.md5Image = md5Image;
    this.isFingerprinted = isFingerprinted;
    this.target = target;
    this.country = country;
  }

  /**
   * Strings go through AppHelpers with notSetAlso, while count, total, version and isFingerprinted
   * are primitives and are put on every call whatever notSetAlso says. The entity must be a
   * LiveStreamingEntity at run time despite the parameter type.
   */
  public static void fillValues(ContentValues values, BaseLiveStreamingEntity entity, boolean notSetAlso) {
    AppHelpers.putStringIfSet(values, LiveStreamingColumns.idColumn.name, ((LiveStreamingEntity) entity).id, notSetAlso);
    AppHelpers.putStringIfSet(values, LiveStreamingColumns.descriptionColumn.name, ((LiveStreamingEntity) entity).description, notSetAlso);
    values.put(LiveStreamingColumns.countColumn.name, Integer.valueOf(((LiveStreamingEntity) entity).count));
    values.put(LiveStreamingColumns.totalColumn.name, Integer.valueOf(((LiveStreamingEntity) entity).total));
    values.put(LiveStreamingColumns.versionColumn.name, Long.valueOf(((LiveStreamingEntity) entity).version));
    AppHelpers.putStringIfSet(values, LiveStreamingColumns.titleColumn.name, ((LiveStreamingEntity) entity).title, notSetAlso);
    AppHelpers.putStringIfSet(values, LiveStreamingColumns.md5ImageColumn.name, ((LiveStreamingEntity) entity).md5Image, notSetAlso);
    values.put(LiveStreamingColumns.isFingerprintedColumn.name, Boolean.valueOf(((LiveStreamingEntity) entity).isFingerprinted));
    AppHelpers.putStringIfSet(values, LiveStreamingColumns.targetColumn.name, ((LiveStreamingEntity) entity).target, notSetAlso);
    AppHelpers.putStringIfSet(values, LiveStreamingColumns.countryColumn.name, ((LiveStreamingEntity) entity).country, notSetAlso);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Only LiveStreamingEntity instances can match; strings are compared null-safely and
    // primitives by value.
    if (!(o instanceof LiveStreamingEntity)) {
      return false;
    }
    LiveStreamingEntity entity = (LiveStreamingEntity) o;
    if (this.id != null ? !this.id.equals(entity.id) : entity.id != null) {
      return false;
    }
    if (this.description != null ? !this.description.equals(entity.description) : entity.description != null) {
      return false;
    }
    if (this.count != entity.count) {
      return false;
    }
    if (this.total != entity.total) {
      return false;
    }
    if (this.version != entity.version) {
      return false;
    }
    if (this.title != null ? !this.title.equals(entity.title) : entity.title != null) {
      return false;
    }
    if (this.md5Image != null ? !this.md5Image.equals(entity.md5Image) : entity.md5Image != null) {
      return false;
    }
    if (this.isFingerprinted != entity.isFingerprinted) {
      return false;
    }
    if (this.target != null ? !this.target.equals(entity.target) : entity.target != null) {
      return false;
    }
    if (this.country != null ? !this.country.equals(entity.country) : entity.country != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = this.id != null ? this.id.hashCode() : 0;
    result = (31 * result) + (this.description != null ? this.description.hashCode() : 0);
    result = (31 * result) + this.count;
    result = (31 * result) + this.total;
    // The long version is folded into an int by XOR of its high and low 32 bits, as Long.hashCode
    // does; for example, version 1L << 32 contributes 1.
    result = (31 * result) + ((int) (this.version ^ (this.version >>> 32)));
    result = (31 * result) + (this.title != null ? this.title.hashCode() : 0);
    result = (31 * result) + (this.md5Image != null ? this.md5Image.hashCode() : 0);
    // The flag adds 1 for true and 0 for false.
    result = (31 * result) + (this.isFingerprinted ? 1 : 0);
    result = (31 * result) + (this.target != null ? this.target.hashCode() : 0);
    return (31 * result) + (this.country != null ? this.country.hashCode() : 0);
  }

  @Override
  public String toString() {
    return ToStringHelper.concat(ToStringHelper.start("LiveStreamingData {id=").append(this.id).append(",description=")
        .append(this.description).append(",count=").append(this.count).append(",total=").append(this.total)
        .append(",version=").append(this.version).append(",title=").append(this.title).append(",md5Image=")
        .append(this.md5Image).append(",isFingerprinted=").append(this.isFingerprinted).append(",target=")
        .append(this.target).append(",country="), this.country, ",}");
  }

  public static void upgrade(int oldVersion, SQLiteDatabase db, AbstractDao dao) {
    // Versions below 23 drop and recreate the table, losing its rows, and return so the addColumn
    // steps below never run on the freshly created table.
    if (oldVersion < 23) {
      dao.dropTable(db);
      dao.createTable(db);
      return;
    }
    // Later steps add up: oldVersion 30 adds TARGET then COUNTRY, 50 adds only COUNTRY, and 56 or
    // higher changes nothing.
    if (oldVersion < 45) {
      dao.addColumn(db, LiveStreamingColumns.targetColumn);
    }
    if (oldVersion < 56) {
      dao.addColumn(db, LiveStreamingColumns.countryColumn);
    }
  }
}
