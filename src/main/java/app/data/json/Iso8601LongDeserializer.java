/*
 * Converts an ISO 8601 date string into epoch milliseconds, returning null for an empty or missing
 * value.
 */
package app.data.json;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;

public class Iso8601LongDeserializer extends JsonDeserializer<Long> {
    /**
     * Held per thread because DateFormat instances are not thread-safe; get() returns the calling
     * thread's own copy.
     */
    public static final ThreadLocal<DateFormat> iso8601Format;

    static {
        iso8601Format = new Iso8601DateFormatHolder();
    }

    public Iso8601LongDeserializer() {
    }

    @Override
    public Long deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        String date = p.getValueAsString();
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return iso8601Format.get().parse(date).getTime();
        } catch (ParseException e) {
            // A bad date is reported as an unchecked IllegalArgumentException quoting the text,
            // not as an IOException.
            throw new IllegalArgumentException(String.format("Failed to parse date %s with ISO8601DateFormat", new Object[]{date}));
        }
    }
}
