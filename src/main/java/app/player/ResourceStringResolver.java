package app.player;

import android.content.Context;

public class ResourceStringResolver {
    /**
     * Returns the static call's result for both arguments, unchanged.
     */
    public String resolveString(Context context, String str) {
        return c.e.a.c.m.D.a(context, str);
    }
}
