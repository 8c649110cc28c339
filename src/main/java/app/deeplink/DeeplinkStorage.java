package app.deeplink;

import android.content.SharedPreferences;

import f.a.q;

import h.c.b.i_2;

/**
 * Holds a single deeplink slot under KEY_DEEPLINK. The reader, writer and clearer all use that one
 * key, so each save replaces the previous link.
 */
public final class DeeplinkStorage {
    public final SharedPreferences preferences;

    public DeeplinkStorage(SharedPreferences preferences) {
        if (preferences == null) {
            i_2.a("preferences");
            throw null;
        }
        this.preferences = preferences;
    }

    /**
     * Checks that the dataString corresponds to the optimize deeplink
     */
    public final boolean isOptimizeDeeplink(String dataString) {
        if (dataString == null) {
            i_2.a("dataString");
            throw null;
        }
        // This is a case-sensitive prefix match, so any query or trailing path after the prefix
        // still counts.
        return dataString.startsWith("player360://player360.example/start-optimize");
    }


    /**
     * Clears the stored deeplink if any
     */
    public final q<Boolean> clearDeeplink() {
        // This only builds the wrapper. The preference edit itself lives in DeeplinkClearer.a, and
        // the same split applies to save and get.
        q single = q.a(new DeeplinkClearer(this));
        i_2.a(single, "Single.create {\n        \u2026onSuccess(true)\n        }");
        return single;
    }

    /**
     * Writes the dataString corresponding to the current deeplink uri
     *
     * @param dataString the deeplink as an uri
     */
    public final q<String> saveDeeplink(String dataString) {
        if (dataString == null) {
            i_2.a("dataString");
            throw null;
        }
        q single = q.a(new DeeplinkWriter(this, dataString));
        i_2.a(single, "Single.create {\n        \u2026ess(dataString)\n        }");
        return single;
    }


    /**
     * get the deeplink that has been saved in the preferences
     *
     * @return the saved deeplink
     */
    public final q<String> getDeeplink() {
        q single = q.a(new DeeplinkReader(this));
        i_2.a(single, "Single.create {\n        \u2026PLINK, \"\")?:\"\")\n        }");
        return single;
    }
}
