/*
 * Holds AdjustHelper's simple class name as a constant tag string, computed once when this class
 * is initialized.
 */
package app.adjust;

import kotlin.jvm.internal.Intrinsics;

public final class AdjustTag {
    public static final String tag;

    static {
        String simpleName = AdjustHelper.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "AdjustHelper::class.java.simpleName");
        tag = simpleName;
    }
}
