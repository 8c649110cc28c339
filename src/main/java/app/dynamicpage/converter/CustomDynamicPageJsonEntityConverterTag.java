/*
 * Holds the simple class name of CustomDynamicPageJsonEntityConverter in TAG, set once at class
 * initialization; cacheSections reads it when it catches a RequestException.
 */
package app.dynamicpage.converter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Simple class name of {@link CustomDynamicPageJsonEntityConverter}.
 */
public final class CustomDynamicPageJsonEntityConverterTag {
    public static final String TAG;

    static {
        String simpleName = CustomDynamicPageJsonEntityConverter.class.getSimpleName();
        // Throws if the name is null, so TAG only ever holds a non-null value.
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "CustomDynamicPageJsonEnt\u2026er::class.java.simpleName");
        TAG = simpleName;
    }
}
