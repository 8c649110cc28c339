/*
 * Shared per-thread date formatter; call dateFormat.get() on the thread that uses it.
 */
package app.network.dates;

import java.text.DateFormat;

public class HttpDates {

    public static final ThreadLocal<DateFormat> dateFormat = new DateFormatThreadLocal();


}
