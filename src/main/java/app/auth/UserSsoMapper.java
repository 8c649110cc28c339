/*
 * Converts UserSSO values to and from JSON and carries that JSON in a single cv__json column of
 * cursors and ContentValues. The Jackson mapper is built on first use and reused afterwards, and
 * read failures become null rather than exceptions.
 */
package app.auth;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;

import com.garlemex.core.auth.UserSSO;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import kotlin.Lazy;

import java.io.IOException;

public final class UserSsoMapper {

  /**
   * Lazy so the mapper is built once, at the first JSON call, and shared by every later call on
   * this instance.
   */
  public final Lazy objectMapperLazy = kotlin.LazyKt.lazy(ObjectMapperProvider2.INSTANCE);

  public final UserSSO fromCursor(Cursor cursor) {
    if (cursor == null) {
      throw new NullPointerException("cursor");
    }

    // Only the first row is read; an empty cursor, a missing column or a null value all give null.
    if (!cursor.moveToFirst()) {
      return null;
    }

    final int idx = cursor.getColumnIndex("cv__json");
    final String json = idx >= 0 ? cursor.getString(idx) : null;
    return json == null ? null : fromJson(json);
  }

  public final Cursor toCursor(UserSSO userSSO) {
    final MatrixCursor cursor = new MatrixCursor(new String[]{"cv__json"});

    // A null UserSSO yields a cursor with the column but no rows, which fromCursor reads back as
    // null.
    if (userSSO != null) {
      String json = toJson(userSSO);
      cursor.addRow(new String[]{json});
    }

    return cursor;
  }

  public final String toJson(UserSSO userSSO) {
    try {
      // A null input gives an empty string, which fromJson treats as blank and maps back to null.
      return userSSO == null ? "" : getObjectMapper().writeValueAsString(userSSO);
    } catch (JsonProcessingException e) {
      // Rethrown unchanged, without declaring the checked exception
      throw UserSsoMapper.<RuntimeException>sneakyThrow(e);
    }
  }

  public final UserSSO fromJson(String json) {
    final boolean isBlank = json == null || json.length() == 0;
    if (isBlank) {
      return null;
    }

    UserSSO sso;
    try {
      sso = this.getObjectMapper().readValue(json, UserSSO.class);
    } catch (IOException e) {
      Logger.warn("UserSSOMapper", "Failed to parse: ", json);
      Logger.warn("UserSSOMapper", e);
      sso = null;
    }
    return sso;
  }

  public final UserSSO fromContentValues(ContentValues values) {
    if (values == null) {
      throw new NullPointerException("values");
    }

    final String json = values.getAsString("cv__json");
    return fromJson(json);
  }

  public final ContentValues toContentValues(UserSSO userSSO) {
    // Unlike toJson, a null UserSSO is rejected here with NullPointerException.
    if (userSSO == null) {
      throw new NullPointerException("userSSO");
    }

    final ContentValues cv = new ContentValues();

    cv.put("cv__json", toJson(userSSO));
    return cv;
  }

  private ObjectMapper getObjectMapper() {

    return (ObjectMapper) this.objectMapperLazy.getValue();
  }

  /**
   * The unchecked cast to an inferred type lets a checked exception escape without a throws
   * clause; the return type lets callers write throw.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
