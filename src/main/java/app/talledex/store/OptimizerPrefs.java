/*
 * Static helpers for the app's private shared-preferences file; saveCurrentCp stores a CP id under
 * the key "current_cp".
 */
package app.talledex.store;

import android.content.Context;
import android.content.SharedPreferences;

public class OptimizerPrefs {
    public static final String PREFS_NAME = "c.g.a.a.j";

    public static final String NULL_VALUE = null;

    public static final PowerState DEFAULT_STATE = PowerState.ON;

    public static void saveCurrentCp(Context context, String cpId) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("current_cp", cpId);
        // apply updates the in-memory values at once and writes to disk in the background, so the
        // call does not wait for the write.
        editor.apply();
    }

    public static SharedPreferences getPrefs(Context context) {
        // Mode 0 is MODE_PRIVATE, limiting the file to this app.
        return context.getSharedPreferences(PREFS_NAME, 0);
    }
}
