package app.deeplink;

import f.a.r;
import f.a.t;

import h.c.b.i_2;

public final class DeeplinkReader<T> implements t<String> {
    public final DeeplinkStorage preferences;

    public DeeplinkReader(DeeplinkStorage hPCDeeplinkStorage) {
        this.preferences = hPCDeeplinkStorage;
    }

    @Override
    public final void a(r<String> it) {
        String str = "";

        if (it == null) {
            i_2.a("it");
            throw null;
        }
        String string = this.preferences.preferences.getString("KEY_DEEPLINK", str);
        // Guarantees a non-null emission: a missing or null stored value becomes the empty string.
        if (string != null) {
            str = string;
        }

        it.a(str);
    }
}
