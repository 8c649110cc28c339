/*
 * Lazily creates, once for each thread, a US-locale formatter for calendar days as year-month-day.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DayDateFormat extends ThreadLocal {

    @Override
    public Object initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }
}
