package app.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.storage.KeyValueStore;

/**
 * A key-value store kept in the SharedPreferences file of the given name; usable after init.
 */
public class PreferenceKeyValueStore implements KeyValueStore {
    public final String name;
    public SharedPreferences preferences;

    public PreferenceKeyValueStore(String name) {
        this.name = name;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Writes the values applied so far to disk before returning.
     */
    public void flush() {
        preferences.edit().commit();
    }
}
