/*
 * Stores JSON text with a legacy flag as rows of the SQLite table jsons. JsonCursor builds a
 * JsonEntity from the current cursor row, fillValues writes one back into ContentValues, and
 * JsonTable exposes both to the DAO layer through BaseDao.DaoDelegate. JsonEntityBuilder assembles
 * the two values fluently before build.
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

public class JsonEntity extends BaseJsonEntity {
  // -----------------------------------------------------------------------------------------------------------------------
  // Class JsonCursor<T>
  // -----------------------------------------------------------------------------------------------------------------------
  public static class JsonCursor<T extends BaseJsonEntity> implements Creator {
    public final Cursor cursor;

    public final int isLegacyIndex;
    public final int jsonIndex;

    public JsonCursor(Cursor cursor) {
      this.cursor = cursor;

      jsonIndex = cursor.getColumnIndex(JsonColumns.jsonColumn.name);
      isLegacyIndex = cursor.getColumnIndex(JsonColumns.isLegacyColumn.name);
    }

    @Override
    public Object create() {
      return new JsonEntity(AppHelpers.getStringOrNull(cursor, jsonIndex),
          AppHelpers.getBooleanOrFalse(cursor, isLegacyIndex));
    }
  }

  // -----------------------------------------------------------------------------------------------------------------------
  // Interface JsonColumns
  // -----------------------------------------------------------------------------------------------------------------------
  public interface JsonColumns {
    Column idColumn = newIdColumn();
    Column isLegacyColumn = new Column("IS_LEGACY", "INTEGER");
    Column jsonColumn = new Column("JSON", "TEXT");

    /**
     * The ID column is marked nullable and made an autoincrement primary key, so row numbers come
     * from SQLite; the entity itself has no id field.
     */
    static Column newIdColumn() {
      Column res = new Column("ID", "INTEGER");
      res.nullable = true;
      res.asAutoIncrementPrimaryKey();
      return res;
    }
  }

  // -----------------------------------------------------------------------------------------------------------------------
  // Class JsonEntityBuilder<B extends JsonEntityBuilder<B>>
  // -----------------------------------------------------------------------------------------------------------------------
  public static class JsonEntityBuilder<B extends JsonEntityBuilder<B>> {
    public boolean isLegacy;

    public String json;

    /**
     * Unchecked cast of this to the subclass type B, so setters called on a subclass builder
     * return that subclass and a chain keeps access to its extra methods.
     */
    public final B self = (B) this;

    /**
     * Fields never set keep Java defaults, so json is null and isLegacy is false.
     */
    public BaseJsonEntity build() {
      return new JsonEntity(this.json, this.isLegacy);
    }

    public B setJson(String json) {
      this.json = json;
      return this.self;
    }

    public B setLegacy(boolean isLegacy) {
      this.isLegacy = isLegacy;
      return this.self;
    }
  }

  public static class JsonTable implements BaseDao.DaoDelegate {
    
    @Override
    public void bindValues(ContentValues values, Object entity, boolean notSetAlso) {
      fillValues(values, (BaseJsonEntity) entity, notSetAlso);
    }

    @Override
    public List<Column> getColumns() {
      return new ArrayList<>(Arrays.asList(columns));
    }

    @Override
    public Column getKeyColumn() {
      return JsonColumns.idColumn;
    }

    @Override
    public Object getKey(Object object) {
      // No key is taken from the entity.
      BaseJsonEntity entity = (BaseJsonEntity) object;
      return null;
    }

    @Override
    public Creator newEntityCursor(Cursor cursor) {
      return new JsonCursor<>(cursor);
    }

    @Override
    public void upgrade(SQLiteDatabase db, int oldVersion, AbstractDao dao) {
      JsonEntity.upgrade(oldVersion, db, dao);
    }

    @Override
    public String getTableName() {
      return "jsons";
    }
  }

  public static final Column[] columns = new Column[]{JsonColumns.idColumn, JsonColumns.jsonColumn,
      JsonColumns.isLegacyColumn};

  public static final JsonTable table = new JsonTable();

  public String json;

  public boolean isLegacy;

  public JsonEntity(String json, boolean isLegacy) {
    this.json = json;
    this.isLegacy = isLegacy;
  }

  public static void fillValues(ContentValues values, BaseJsonEntity entity, boolean notSetAlso) {
    // The entity must be a JsonEntity at run time despite the wider parameter type. ID is never
    // written here, so on insert SQLite assigns it; isLegacy is a primitive and is put on every
    // call, whatever notSetAlso says.
    AppHelpers.putStringIfSet(values, JsonColumns.jsonColumn.name, ((JsonEntity) entity).json, notSetAlso);
    values.put(JsonColumns.isLegacyColumn.name, Boolean.valueOf(((JsonEntity) entity).isLegacy));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Equality uses only json and isLegacy; the database ID plays no part.
    if (!(o instanceof JsonEntity)) {
      return false;
    }
    JsonEntity entity = (JsonEntity) o;
    if (this.json != null ? !this.json.equals(entity.json) : entity.json != null) {
      return false;
    }
    if (this.isLegacy != entity.isLegacy) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // For example, json null and isLegacy true give 0 * 31 + 1 = 1.
    int res = this.json != null ? this.json.hashCode() : 0;
    return (res * 31) + (this.isLegacy ? 1 : 0);
  }

  @Override
  public String toString() {
    return ToStringHelper.concat(ToStringHelper.start("JsonEntity {json=").append(this.json).append(",isLegacy="),
        this.isLegacy, ",}");
  }

  public static void upgrade(int oldVersion, SQLiteDatabase db, AbstractDao dao) {
    // Databases older than version 15 have the table dropped and recreated, losing stored rows;
    // version 15 and later are left as they are.
    if (oldVersion < 15) {
      dao.dropTable(db);
      dao.createTable(db);
    }
  }
}
