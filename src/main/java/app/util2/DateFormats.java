/*
 * Shares per-thread date formatters, since a SimpleDateFormat instance must not be used by several
 * threads at once.
 */
package app.util2;

import java.text.DateFormat;

public class DateFormats {

    public static final ThreadLocal<DateFormat> dayFormat = new DayDateFormat();
    public static final ThreadLocal<DateFormat> dateTimeFormat = new DateTimeFormat();

}
