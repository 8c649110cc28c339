package app.adjust;

import h.c.b.i_2;

public final class AdjustTag {
    /**
     * Set once at class load to "AdjustHelper", the simple class name.
     */
    public static final String tag;

    static {
        String simpleName = AdjustHelper.class.getSimpleName();
        i_2.a(simpleName, "AdjustHelper::class.java.simpleName");
        tag = simpleName;
    }
}
