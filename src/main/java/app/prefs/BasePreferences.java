/*
 * Base for chained preference classes: it keeps a typed self reference and a store, which must be
 * a PreferenceKeyValueStore and is initialised with the context during construction, plus key
 * removal and flush.
 */
package app.prefs;

import android.content.Context;
import app.storage.KeyValueStore;
import app.storage.prefs.PreferenceKeyValueStore;

public abstract class BasePreferences<P extends BasePreferences<P>> {

    public final P self;
    public final KeyValueStore writer;

    public BasePreferences(Class<P> selfClass, Context context, KeyValueStore writer) {
        // The cast checks at runtime that this object is a selfClass, so each subclass must pass
        // its own class.
        self = selfClass.cast(this);
        if (writer == null) {
            throw new NullPointerException("Preferences need a non-null writer instance");
        } else {
            (new Object[1])[0] = writer;
            this.writer = writer;
            ((PreferenceKeyValueStore) this.writer).init(context);
        }
    }

    public void flush() {
        KeyValueStore store = this.writer;
        ((PreferenceKeyValueStore) store).flush();
    }

    public P removeKey(String key) {
        // The removal is queued with apply on the store's editor, and self is returned so removals
        // can chain.
        KeyValueStore store = this.writer;
        ((PreferenceKeyValueStore) store).preferences.edit().remove(key).apply();
        return this.self;
    }
}
