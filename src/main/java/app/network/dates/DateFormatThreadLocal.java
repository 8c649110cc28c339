/*
 * Gives each thread its own SimpleDateFormat, since that class must not be shared across threads.
 * Locale.US keeps day and month names English on any device.
 */
package app.network.dates;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Per-thread date format instances.
 */
public final class DateFormatThreadLocal extends ThreadLocal<DateFormat> {

    @Override
    public DateFormat initialValue() {
        /**
         * RFC 1123 date pattern.
         */
        return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
    }
}
