package com.garlemex.core.legacy.commons.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept under keys in one private preferences file.
 */
public class KeyValueStore {
    private final SharedPreferences preferences;

    public KeyValueStore(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * A null value removes the key. Written synchronously, so a reader in another process sees it.
     */
    public void putString(String key, String value) {
        if (value == null) {
            preferences.edit().remove(key).commit();
        } else {
            preferences.edit().putString(key, value).commit();
        }
    }
}
