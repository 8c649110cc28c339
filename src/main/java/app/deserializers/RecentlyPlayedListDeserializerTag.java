/*
 * Holds the simple class name of RecentlyPlayedListDeserializer in TAG, computed once when the
 * class is first initialized.
 */
package app.deserializers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Simple class name of {@link RecentlyPlayedListDeserializer}.
 */
public final class RecentlyPlayedListDeserializerTag {
    public static final String TAG;

    static {
        String simpleName = RecentlyPlayedListDeserializer.class.getSimpleName();
        // Throws if getSimpleName returned null, so TAG is only ever set to a non-null value.
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "RecentlyPlayedListDeseri\u2026er::class.java.simpleName");
        TAG = simpleName;
    }
}
