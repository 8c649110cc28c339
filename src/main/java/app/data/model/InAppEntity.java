/*
 * Maps InApp records to and from rows of the SQLite table inapps. InAppCursor turns the current
 * cursor row into an InAppEntity, and fillValues copies any InApp's fields into ContentValues.
 * InAppTable exposes these, along with the column list, key column, table name and upgrade step,
 * to the DAO layer through BaseDao.DaoDelegate. The InAppColumns constants and the static columns
 * array describe the schema, and equals, hashCode and toString all cover the same twelve fields.
 */
package app.data.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garlemex.core.coredata.models.InApp;

import app.data.dao.AbstractDao;
import app.data.dao.BaseDao;
import app.database.core.Column;
import app.util.AppHelpers;
import app.util.ToStringHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InAppEntity extends InApp {
  /**
   * Reads cursor rows into InAppEntity objects; column positions are looked up once by name here,
   * so create can be called again for each row the cursor moves to, as long as the query's columns
   * stay the same.
   */
  public static class InAppCursor<T extends InApp> implements Creator {
    public final Cursor cursor;

    public final int aliasIndex;
    public final int categoryIndex;
    public final int idIndex;
    public final int isDefaultIndex;
    public final int isFavoriteIndex;
    public final int mobileUrlIndex;
    public final int nameIndex;
    public final int permissionsIndex;
    public final int pictureIndex;
    public final int picture150Index;
    public final int picture16Index;
    public final int userIdIndex;

    public InAppCursor(Cursor cursor) {
      this.cursor = cursor;

      // Cursor.getColumnIndex returns -1 for a name missing from the result set, so a query that
      // leaves out a column leaves its index at -1.
      idIndex = cursor.getColumnIndex(InAppColumns.idColumn.name);
      nameIndex = cursor.getColumnIndex(InAppColumns.nameColumn.name);
      categoryIndex = cursor.getColumnIndex(InAppColumns.categoryColumn.name);
      permissionsIndex = cursor.getColumnIndex(InAppColumns.permissionsColumn.name);
      pictureIndex = cursor.getColumnIndex(InAppColumns.pictureColumn.name);
      picture16Index = cursor.getColumnIndex(InAppColumns.picture16Column.name);
      // The picture150 index is taken from the picture50 column, and fillValues writes
      // picture150() back to that same column, so reading and writing use one column.
      picture150Index = cursor.getColumnIndex(InAppColumns.picture50Column.name);
      mobileUrlIndex = cursor.getColumnIndex(InAppColumns.mobileUrlColumn.name);
      userIdIndex = cursor.getColumnIndex(InAppColumns.userIdColumn.name);
      aliasIndex = cursor.getColumnIndex(InAppColumns.aliasColumn.name);
      isDefaultIndex = cursor.getColumnIndex(InAppColumns.isDefaultColumn.name);
      isFavoriteIndex = cursor.getColumnIndex(InAppColumns.isFavoriteColumn.name);
    }

    @Override
    public Object create() {
      // Arguments must follow the constructor order id, name, category, permissions, picture,
      // picture16, picture50, mobileUrl, userId, alias, isDefault, isFavorite; since most are
      // Strings, swapping two would compile but fill the wrong fields.
      return new InAppEntity(AppHelpers.getStringOrNull(cursor, idIndex),
          AppHelpers.getStringOrNull(cursor, nameIndex),
          AppHelpers.getStringOrNull(cursor, categoryIndex),
          AppHelpers.getStringOrNull(cursor, permissionsIndex),
          AppHelpers.getStringOrNull(cursor, pictureIndex),
          AppHelpers.getStringOrNull(cursor, picture16Index),
          AppHelpers.getStringOrNull(cursor, picture150Index),
          AppHelpers.getStringOrNull(cursor, mobileUrlIndex),
          AppHelpers.getStringOrNull(cursor, userIdIndex),
          AppHelpers.getStringOrNull(cursor, aliasIndex),
          AppHelpers.getBooleanValue(cursor, isDefaultIndex),
          AppHelpers.getBooleanValue(cursor, isFavoriteIndex));
    }
  }

  /**
   * Each Column pairs a name with its SQLite type; the two flags are stored as INTEGER, and id is
   * built as the primary key through ToStringHelper.primaryKey.
   */
  public interface InAppColumns {
    Column nameColumn = new Column("name", "TEXT");
    Column categoryColumn = new Column("category", "TEXT");
    Column idColumn = ToStringHelper.primaryKey("id", "TEXT");
    Column isDefaultColumn = new Column("isDefault", "INTEGER");
    Column isFavoriteColumn = new Column("isFavorite", "INTEGER");
    Column mobileUrlColumn = new Column("mobileUrl", "TEXT");
    Column permissionsColumn = new Column("permissions", "TEXT");
    Column pictureColumn = new Column("picture", "TEXT");
    Column picture50Column = new Column("picture50", "TEXT");
    Column picture16Column = new Column("picture16", "TEXT");
    Column userIdColumn = new Column("userId", "TEXT");
    Column aliasColumn = new Column("alias", "TEXT");
  }

  /**
   * Stateless adapter the DAO consults for schema and binding details of the inapps table; one
   * shared instance lives in the static table field.
   */
  public static class InAppTable implements BaseDao.DaoDelegate {
    
    @Override
    public void bindValues(ContentValues values, Object entity, boolean notSetAlso) {
      // The cast assumes the DAO hands over an InApp; any other object raises ClassCastException.
      fillValues(values, (InApp) entity, notSetAlso);
    }

    @Override
    public List<Column> getColumns() {
      // A new ArrayList is built on each call, so callers can add or remove entries without
      // touching the shared static columns array.
      return new ArrayList<>(Arrays.asList(columns));
    }

    @Override
    public Column getKeyColumn() {
      return InAppColumns.idColumn;
    }

    @Override
    public Object getKey(Object entity) {
      // The key is the id string, matching the column returned by getKeyColumn.
      return ((InApp) entity).id();
    }

    @Override
    public Creator newEntityCursor(Cursor cursor) {
      return new InAppCursor<>(cursor);
    }

    @Override
    public void upgrade(SQLiteDatabase db, int oldVersion, AbstractDao dao) {
      InAppEntity.upgrade(oldVersion, db, dao);
    }

    @Override
    public String getTableName() {
      return "inapps";
    }
  }

  /**
   * Column order used by getColumns; it holds the same twelve columns as InAppColumns, with id
   * first.
   */
  public static final Column[] columns = new Column[]{InAppColumns.idColumn, InAppColumns.nameColumn,
      InAppColumns.categoryColumn, InAppColumns.permissionsColumn, InAppColumns.pictureColumn, InAppColumns.picture16Column,
      InAppColumns.picture50Column, InAppColumns.mobileUrlColumn, InAppColumns.userIdColumn, InAppColumns.aliasColumn,
      InAppColumns.isDefaultColumn, InAppColumns.isFavoriteColumn};

  public static final InAppTable table = new InAppTable();

  public String alias;

  public String category;

  public String id;

  /**
   * Boolean wrappers let isDefault and isFavorite be null as well as true or false; equals and
   * hashCode treat null as a value of its own.
   */
  public Boolean isDefault;

  public Boolean isFavorite;

  public String mobileUrl;
  public String name;
  public String permissions;
  public String picture;
  public String picture150;
  public String picture16;
  public String userId;

  public InAppEntity(String id, String name, String category, String permissions, String picture, String picture16,
      String picture50, String mobileUrl, String userId, String alias, Boolean isDefault, Boolean isFavorite) {
    this.id = id;
    this.name = name;
    this.category = category;
    this.permissions = permissions;
    this.picture = picture;
    this.picture16 = picture16;
    this.picture150 = picture50;
    this.mobileUrl = mobileUrl;
    this.userId = userId;
    this.alias = alias;
    this.isDefault = isDefault;
    this.isFavorite = isFavorite;
  }

  /**
   * Writes each of the twelve fields, read through the InApp accessors so any InApp implementation
   * works, into values under its column name; notSetAlso is passed unchanged to every AppHelpers
   * call.
   */
  public static void fillValues(ContentValues values, InApp entity, boolean notSetAlso) {
    AppHelpers.putStringIfSet(values, InAppColumns.idColumn.name, entity.id(), notSetAlso);
    AppHelpers.putStringIfSet(values, InAppColumns.nameColumn.name, entity.name(), notSetAlso);
    AppHelpers.putStringIfSet(values, InAppColumns.categoryColumn.name, entity.category(), notSetAlso);
    AppHelpers.putStringIfSet(values, InAppColumns.permissionsColumn.name, entity.permissions(), notSetAlso);
    AppHelpers.putStringIfSet(values, InAppColumns.pictureColumn.name, entity.picture(), notSetAlso);
    AppHelpers.putStringIfSet(values, InAppColumns.picture16Column.name, entity.picture16(), notSetAlso);
    AppHelpers.putStringIfSet(values, InAppColumns.picture50Column.name, entity.picture150(), notSetAlso);
    AppHelpers.putStringIfSet(values, InAppColumns.mobileUrlColumn.name, entity.mobileUrl(), notSetAlso);
    AppHelpers.putStringIfSet(values, InAppColumns.userIdColumn.name, entity.userId(), notSetAlso);
    AppHelpers.putStringIfSet(values, InAppColumns.aliasColumn.name, entity.alias(), notSetAlso);
    AppHelpers.putBooleanIfSet(values, InAppColumns.isDefaultColumn.name, entity.isDefault(), notSetAlso);
    AppHelpers.putBooleanIfSet(values, InAppColumns.isFavoriteColumn.name, entity.isFavorite(), notSetAlso);
  }

  @Override
  public String alias() {
    return this.alias;
  }

  @Override
  public String category() {
    return this.category;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Accepts any InApp, not only InAppEntity, and compares through the accessors, so this entity
    // can equal another InApp implementation holding the same twelve values.
    if (!(o instanceof InApp)) {
      return false;
    }
    InApp entity = (InApp) o;
    // Each field is compared null-safely: two nulls match, a null and a non-null do not, and
    // otherwise String or Boolean equals decides.
    if (this.id != null ? !this.id.equals(entity.id()) : entity.id() != null) {
      return false;
    }
    if (this.name != null ? !this.name.equals(entity.name()) : entity.name() != null) {
      return false;
    }
    if (this.category != null ? !this.category.equals(entity.category()) : entity.category() != null) {
      return false;
    }
    if (this.permissions != null ? !this.permissions.equals(entity.permissions()) : entity.permissions() != null) {
      return false;
    }
    if (this.picture != null ? !this.picture.equals(entity.picture()) : entity.picture() != null) {
      return false;
    }
    if (this.picture16 != null ? !this.picture16.equals(entity.picture16()) : entity.picture16() != null) {
      return false;
    }
    if (this.picture150 != null ? !this.picture150.equals(entity.picture150()) : entity.picture150() != null) {
      return false;
    }
    if (this.mobileUrl != null ? !this.mobileUrl.equals(entity.mobileUrl()) : entity.mobileUrl() != null) {
      return false;
    }
    if (this.userId != null ? !this.userId.equals(entity.userId()) : entity.userId() != null) {
      return false;
    }
    if (this.alias != null ? !this.alias.equals(entity.alias()) : entity.alias() != null) {
      return false;
    }
    if (this.isDefault != null ? !this.isDefault.equals(entity.isDefault()) : entity.isDefault() != null) {
      return false;
    }
    return this.isFavorite != null ? this.isFavorite.equals(entity.isFavorite()) : entity.isFavorite() == null;
  }

  @Override
  public int hashCode() {
    // Combines the same twelve fields in the same order as equals, multiplying by 31 at each step
    // and using 0 for null; for example, with only id set the result is id.hashCode() times 31 to
    // the eleventh power, wrapping on int overflow.
    int result = this.id != null ? this.id.hashCode() : 0;
    result = result * 31 + (this.name != null ? this.name.hashCode() : 0);
    result = result * 31 + (this.category != null ? this.category.hashCode() : 0);
    result = result * 31 + (this.permissions != null ? this.permissions.hashCode() : 0);
    result = result * 31 + (this.picture != null ? this.picture.hashCode() : 0);
    result = result * 31 + (this.picture16 != null ? this.picture16.hashCode() : 0);
    result = result * 31 + (this.picture150 != null ? this.picture150.hashCode() : 0);
    result = result * 31 + (this.mobileUrl != null ? this.mobileUrl.hashCode() : 0);
    result = result * 31 + (this.userId != null ? this.userId.hashCode() : 0);
    result = result * 31 + (this.alias != null ? this.alias.hashCode() : 0);
    result = result * 31 + (this.isDefault != null ? this.isDefault.hashCode() : 0);
    return (result * 31) + (this.isFavorite != null ? this.isFavorite.hashCode() : 0);
  }

  @Override
  public String id() {
    return this.id;
  }

  @Override
  public Boolean isDefault() {
    return this.isDefault;
  }

  @Override
  public Boolean isFavorite() {
    return this.isFavorite;
  }

  @Override
  public String mobileUrl() {
    return this.mobileUrl;
  }

  @Override
  public String name() {
    return this.name;
  }

  @Override
  public String permissions() {
    return this.permissions;
  }

  @Override
  public String picture() {
    return this.picture;
  }

  @Override
  public String picture150() {
    return this.picture150;
  }

  @Override
  public String picture16() {
    return this.picture16;
  }

  @Override
  public String toString() {
    // Appends the fields in schema order after the prefix, then passes the builder, isFavorite and
    // the closing text to ToStringHelper.concat to finish the string.
    return ToStringHelper.concat(ToStringHelper.start("InApp {id=").append(this.id).append(",name=").append(this.name)
        .append(",category=").append(this.category).append(",permissions=").append(this.permissions).append(",picture=")
        .append(this.picture).append(",picture16=").append(this.picture16).append(",picture150=").append(this.picture150)
        .append(",mobileUrl=").append(this.mobileUrl).append(",userId=").append(this.userId).append(",alias=")
        .append(this.alias).append(",isDefault=").append(this.isDefault).append(",isFavorite="),
        this.isFavorite, ",}");
  }

  @Override
  public String userId() {
    return this.userId;
  }

  /**
   * Tables from a database version before 36 are dropped and recreated, discarding their rows; for
   * example, oldVersion 35 rebuilds the table, while 36 or later leaves it untouched.
   */
  public static void upgrade(int oldVersion, SQLiteDatabase db, AbstractDao dao) {
    if (oldVersion < 36) {
      dao.dropTable(db);
      dao.createTable(db);
    }
  }
}
