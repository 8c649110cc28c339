/*
 * Renders a millisecond duration as zero-padded hours and minutes, or as a fixed phrase when it is
 * under one minute.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DurationFormat {

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    public static String formatDuration(final long millis) {
        long positiveMillis = millis;
        // Negative input is clamped to zero, so it prints as less than one minute.
        if (positiveMillis < 0) {
            positiveMillis = 0;
        }
        final long seconds = positiveMillis / 1000;
        final long[] time = new long[3];
        // Example: 3,725,000 ms is 3725 s, giving 1 hour, 2 minutes and 5 seconds, printed as
        // 01:02 with the seconds dropped.
        time[0] = seconds / 3600;
        time[1] = (seconds - time[0] * 3600) / 60;
        time[2] = (seconds - time[0] * 3600) % 60;

        if (time[0] > 0 || time[1] >= 1) {
            return String.format("%02d:%02d", time[0], time[1]);
        }
        return "less than 1 min";
    }
}
