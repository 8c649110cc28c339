package app.mediacache;

import h.c.b.i_2;

//////////////////////////////////////////////////////////////////////////////
public final class MediaCacheTags {
    //////////////////////////////////////////////////////////////////////////
    public static final String TAG;
    //////////////////////////////////////////////////////////////////////////
    static {
        // The tag follows the class name, so renaming MediaCachePathPolicy changes it.
        String simpleName = MediaCachePathPolicy.class.getSimpleName();
        i_2.a(simpleName, "MediaCachePathPolicy::class.java.simpleName");
        TAG = simpleName;
    }
}
