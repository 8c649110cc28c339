/*
 * Holds a log tag equal to the view model's simple class name; ContentErrorConsumer logs under it,
 * and it is computed once at class load.
 */
package app.content.viewer;

import com.garlemex.deezer360.content.ContentViewerViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ContentViewerViewModelTag {
    public static final String TAG;

    static  {
        String simpleName = ContentViewerViewModel.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "ContentViewerViewModel::class.java.simpleName");
        TAG = simpleName;
    }
}
