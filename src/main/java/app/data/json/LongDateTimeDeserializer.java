/*
 * Turns a date-time string into epoch milliseconds using the per-thread dateTimeFormat from
 * DateFormats. Empty or missing text yields null.
 */
package app.data.json;

import android.text.TextUtils;

import app.util2.DateFormats;
import app.util2.StringUtils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.text.ParseException;

public class LongDateTimeDeserializer extends JsonDeserializer<Long> {
    @Override
    public Long deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        String date = p.getValueAsString();
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return DateFormats.dateTimeFormat.get().parse(date).getTime();
        } catch (ParseException e) {
            // A parse failure is rethrown as an unchecked IllegalArgumentException naming the
            // rejected text, so callers do not see it as an IOException.
            throw new IllegalArgumentException(StringUtils.format("Failed to parse date %s with getDateTimeFormat", date));
        }
    }
}
