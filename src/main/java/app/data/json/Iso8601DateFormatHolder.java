/*
 * Gives each thread its own ISO 8601 DateFormat, created lazily on its first get.
 */
package app.data.json;

import com.fasterxml.jackson.databind.util.ISO8601DateFormat;

import java.text.DateFormat;

public final class Iso8601DateFormatHolder extends ThreadLocal<DateFormat> {
    @Override
    public DateFormat initialValue() {
        return new ISO8601DateFormat();
    }
}
