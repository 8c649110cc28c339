/*
 * Holds a log tag fixed once at class initialization to MediaCachePathPolicy's simple class name;
 * MediaCachePathPolicy reads it in both fallback branches.
 */
package app.mediacache;

import kotlin.jvm.internal.Intrinsics;

//////////////////////////////////////////////////////////////////////////////
public final class MediaCacheTags {
    //////////////////////////////////////////////////////////////////////////
    public static final String TAG;
    //////////////////////////////////////////////////////////////////////////
    static {
        String simpleName = MediaCachePathPolicy.class.getSimpleName();
        // A null name would make class initialization fail here rather than leave TAG null.
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "MediaCachePathPolicy::class.java.simpleName");
        TAG = simpleName;
    }
}
