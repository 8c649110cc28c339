/*
 * Parses a day string with the per-thread dayFormat from DateFormats and returns its time in epoch
 * milliseconds.
 */
package app.data.json;

import app.util2.DateFormats;
import app.util.ToStringHelper;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.text.ParseException;

public class LongDateDeserializer extends JsonDeserializer<Long> {
    public LongDateDeserializer() {
    }

    @Override
    public Long deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        // There is no empty check here, so empty or unparsable text ends in the
        // IllegalArgumentException below rather than a null result.
        String date = jp.getText();
        try {
            return DateFormats.dayFormat.get().parse(date).getTime();
        } catch (ParseException unused) {
            throw new IllegalArgumentException(ToStringHelper.concat(ToStringHelper.start("Failed to parse date "), date, " with dateformat yyyy-MM-dd"));
        }
    }
}
