package app.jukebox;

import android.content.Context;

import com.facebook.device.yearclass.YearClass;

/**
 * Checks the value reported for a context against a lower bound.
 */
public class CompatChecker {

    /**
     * Class logger tag.
     */
    public static final String TAG = "c";

    /**
     * Highest value which is not supported.
     */
    private static final int UNSUPPORTED_VERSION = 2012;

    /**
     * Check the reported value.
     * @param context Context.
     * @return True if above the unsupported value
     */
    public boolean isVersionSupported(final Context context) {
        boolean res;
        // Only values strictly above 2012 pass, so 2012 itself is rejected and 2013 is accepted.
        int currentVersion = YearClass.get(context);
        res = currentVersion > UNSUPPORTED_VERSION;
        return res;
    }
}
