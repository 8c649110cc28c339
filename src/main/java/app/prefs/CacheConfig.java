/*
 * Holds a preference object and a Clock, and clears three fixed keys in one chained removal that
 * ends with a flush; the nested LogEvent picks one of two key strings from a timeout flag.
 */
package app.prefs;

import app.log.sender.LogEvent;
import app.playback.status.CacheSource;
import app.timing.Clock;

public class CacheConfig implements CacheSource {
    public final BasePreferences prefs;
    public final Clock store;

    public CacheConfig(BasePreferences prefs, Clock store) {
        this.prefs = prefs;
        this.store = store;
    }

    public static class VariantKeys implements LogEvent {
        public final String defaultKey;
        public final String trueKey;
        public final String falseKey;

        public VariantKeys(String defaultKey, String trueKey, String falseKey, PrefsStub prefsStub) {
            this.defaultKey = defaultKey;
            this.trueKey = trueKey;
            this.falseKey = falseKey;
        }

        @Override
        public String getName() {
            return this.defaultKey;
        }

        @Override
        public String format(long totalProgressTime, boolean timeout) {
            // Returns trueKey when timeout is set and falseKey otherwise; totalProgressTime plays
            // no part.
            return timeout ? this.trueKey : this.falseKey;
        }
    }

    public void clearCache() {
        // Each removeKey returns the preferences object, so the three removals chain before one
        // flush.
        this.prefs.removeKey("kol293avl02").
                removeKey("kol5govadil").
                removeKey("kol26askz95").
                flush();
    }
}
