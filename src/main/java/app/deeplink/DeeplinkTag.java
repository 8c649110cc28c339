/*
 * Holds the simple class name of DeeplinkStorage as a tag string, computed once when this class is
 * first loaded.
 */
package app.deeplink;

import kotlin.jvm.internal.Intrinsics;

public final class DeeplinkTag {
    public static final String tag;

    static {
        String simpleName = DeeplinkStorage.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "HPCDeeplinkDispatcher::class.java.simpleName");
        tag = simpleName;
    }
}
