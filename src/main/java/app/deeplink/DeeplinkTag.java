package app.deeplink;

import h.c.b.i_2;

public final class DeeplinkTag {
    public static final String tag;

    static {
        // Named after DeeplinkStorage and computed once, when the class loads.
        String simpleName = DeeplinkStorage.class.getSimpleName();
        i_2.a(simpleName, "HPCDeeplinkDispatcher::class.java.simpleName");
        tag = simpleName;
    }
}
