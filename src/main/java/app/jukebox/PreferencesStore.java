package app.jukebox;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the app-private SharedPreferences file JUKEBOX_SHARED_PREFERENCES and exposes it.
 * EqualiserGate reads its equaliser_enabled key through this field.
 */
public class PreferencesStore implements SettingsStore {

    public final SharedPreferences preferences;

    public PreferencesStore(Context context) {
        preferences = context.getSharedPreferences(
                "JUKEBOX_SHARED_PREFERENCES", Context.MODE_PRIVATE);
    }
}
