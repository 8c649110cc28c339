/*
 * Lazily creates, once for each thread, a US-locale formatter for date and time to the second.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateTimeFormat extends ThreadLocal {

    @Override
    public Object initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }
}
