/*
 * Preferences stored in the key-value store named "APP_PREFS", whose chained calls return
 * AppPreferences itself.
 */
package app.prefs;

import android.content.Context;
import app.storage.prefs.PreferenceKeyValueStore;

public class AppPreferences extends BasePreferences<AppPreferences>
{
    public AppPreferences(Context context) {
        super(AppPreferences.class, context, new PreferenceKeyValueStore("APP_PREFS"));
    }
}
