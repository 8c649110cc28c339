package app.deeplink;

import f.a.r;
import f.a.t;

import h.c.b.i_2;

public final class DeeplinkWriter<T> implements t<String> {
    public DeeplinkWriter(DeeplinkStorage storage, String dataString) {
        this.preferences = storage;
        this.deeplink = dataString;
    }

    @Override
    public final void a(r<String> it) {

            if (it == null) {
                i_2.a("it");
                throw null;
            }

            String tag = DeeplinkTag.tag;

            // apply() makes the value visible to later reads at once, while the disk write is
            // asynchronous. The emitted value is the string just stored.
            this.preferences.preferences.edit().putString("KEY_DEEPLINK", this.deeplink).apply();
            it.a(this.deeplink);
        }

        public final DeeplinkStorage preferences;
        public final String deeplink;

}
