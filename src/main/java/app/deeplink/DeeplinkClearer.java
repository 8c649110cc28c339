package app.deeplink;

import f.a.r;
import f.a.t;

import h.c.b.i_2;

public final class DeeplinkClearer<T> implements t<Boolean> {

    public DeeplinkClearer(DeeplinkStorage storage) {
        preferences = storage;
    }

    @Override
    public final void a(r<Boolean> it) {
        if (it == null) {
            i_2.a("it");
            throw null;
        }

        String tag = DeeplinkTag.tag;
        // apply() updates the in-memory preferences at once and writes to disk asynchronously. The
        // emission is always true.
        preferences.preferences.edit().remove("KEY_DEEPLINK").apply();
        it.a(true);
    }

    public final DeeplinkStorage preferences;

}
