/*
 * Converts an ApiSession to and from a JSON string and wraps that string in a single column named
 * cv__json, either as a one-row MatrixCursor or as ContentValues. Writing goes through toJson and
 * reading through fromJson, and both use one lazily created ObjectMapper from
 * ObjectMapperProvider. The read paths fall back to ApiSession.EMPTY when there is nothing to
 * read. A source that is present but lacks the cv__json column raises IllegalArgumentException.
 */
package app.auth;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Serializes and deserialize [ApiSession].
 *
 */
public final class ApiSessionMapper2 {
    /**
     * Created on the first getValue() call, so the mapper is configured once per ApiSessionMapper2
     * instance.
     */
    public final kotlin.Lazy objectMapper = kotlin.LazyKt.lazy(ObjectMapperProvider.INSTANCE);

    /**
     * Reflective property reference for the objectMapper delegate, built once in the static block.
     */
    public static final kotlin.reflect.KProperty[] propertyRefs;

    static {
        kotlin.jvm.internal.PropertyReference1Impl property = new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiSessionMapper2.class), "objectMapper",
                "getObjectMapper()Lcom/fasterxml/jackson/databind/ObjectMapper;");
        kotlin.jvm.internal.Reflection.property1(property);
        propertyRefs = new kotlin.reflect.KProperty[]{property};
    }

    public final Cursor toMatrixCursor(ApiSession userSession) throws JsonProcessingException {
        if (userSession == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("apiSession");
            throw null;
        }
        // One column and one row, matching fromCursor, which reads only the first row.
        MatrixCursor cursor = new MatrixCursor(new String[]{"cv__json"});
        cursor.addRow(new String[]{toJson(userSession)});
        return cursor;
    }

    public final String toJson(ApiSession apiSession) throws JsonProcessingException {
        if (apiSession == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("apiSession");
            throw null;
        }
        String value = ((ObjectMapper) (objectMapper).getValue()).writeValueAsString(apiSession);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "objectMapper.writeValueAsString(apiSession)");
        return value;
    }

    public final ContentValues toContentValues(ApiSession apiSession) throws JsonProcessingException {
        if (apiSession == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("apiSession");
            throw null;
        }
        ContentValues values = new ContentValues();
        values.put("cv__json", toJson(apiSession));
        return values;
    }

    public final ApiSession fromCursor(Cursor cursor) {
        // A null cursor, or one with no rows, yields EMPTY rather than an error.
        if (cursor != null && cursor.moveToFirst()) {
            int jsonIndex = cursor.getColumnIndex("cv__json");
            if (jsonIndex < 0) {
                throw new IllegalArgumentException("column cv__json not found");
            }
            // The stored string goes through fromJson, so unreadable JSON also ends as EMPTY.
            return this.fromJson(cursor.getString(jsonIndex));
        } else {
            return ApiSession.EMPTY;
        }
    }

    public final ApiSession fromContentValues(ContentValues values) {
        if (values == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("values");
            throw null;
        }
        if (!values.containsKey("cv__json")) {
            throw new IllegalArgumentException("column cv__json not found");
        }
        // The same fallback as on the cursor path applies once the key exists.
        return fromJson(values.getAsString("cv__json"));
    }


    /**
     * Will not throw on malformed Json. Will just return the empty session
     */
    public final ApiSession fromJson(String json) {
        if (json == null) {
            return ApiSession.EMPTY;
        }
        ApiSession session;
        try {
            // Parsing runs through ApiSessionDeserializer because of the Jackson annotations on
            // ApiSession.
            Object readValue = ((ObjectMapper) this.objectMapper.getValue()).readValue(json, ApiSession.class);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(readValue, "objectMapper.readValue<A…, ApiSession::class.java)");
            session = (ApiSession) readValue;
        } catch (IOException e) {
            Logger.logDebug("ApiSessionMapper", "Failed to deserialize session json");
            Logger.debug("ApiSessionMapper", e);
            session = ApiSession.EMPTY;
        }

        return session;
    }
}
