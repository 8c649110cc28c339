package app.deeplink;

import android.content.SharedPreferences;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a single deeplink slot under KEY_DEEPLINK. The reader, writer and clearer all use that one
 * key, so each save replaces the previous link.
 */
public final class DeeplinkStorage {
    public final SharedPreferences preferences;

    public DeeplinkStorage(SharedPreferences preferences) {
        if (preferences == null) {
            Intrinsics.throwJavaNpe("preferences");
            throw null;
        }
        this.preferences = preferences;
    }

    /**
     * Checks that the dataString corresponds to the optimize deeplink
     */
    public final boolean isOptimizeDeeplink(String dataString) {
        if (dataString == null) {
            Intrinsics.throwJavaNpe("dataString");
            throw null;
        }
        // This is a case-sensitive prefix match, so any query or trailing path after the prefix
        // still counts.
        return dataString.startsWith("player360://player360.example/start-optimize");
    }


    /**
     * Clears the stored deeplink if any
     */
    public final Single<Boolean> clearDeeplink() {
        // This only builds the wrapper. The preference edit itself lives in DeeplinkClearer.a, and
        // the same split applies to save and get.
        Single single = Single.create(new DeeplinkClearer(this));
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.create {\n        \u2026onSuccess(true)\n        }");
        return single;
    }

    /**
     * Writes the dataString corresponding to the current deeplink uri
     *
     * @param dataString the deeplink as an uri
     */
    public final Single<String> saveDeeplink(String dataString) {
        if (dataString == null) {
            Intrinsics.throwJavaNpe("dataString");
            throw null;
        }
        Single single = Single.create(new DeeplinkWriter(this, dataString));
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.create {\n        \u2026ess(dataString)\n        }");
        return single;
    }


    /**
     * get the deeplink that has been saved in the preferences
     *
     * @return the saved deeplink
     */
    public final Single<String> getDeeplink() {
        Single single = Single.create(new DeeplinkReader(this));
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.create {\n        \u2026PLINK, \"\")?:\"\")\n        }");
        return single;
    }
}
