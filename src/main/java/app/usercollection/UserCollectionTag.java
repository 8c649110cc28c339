/*
 * Holds a log tag equal to the collection view model's simple class name; CollectionErrorConsumer
 * reads it, and it is computed once at class load.
 */
package app.usercollection;

import com.garlemex.deezer360.collections.UserCollectionViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class UserCollectionTag {
    public static final String TAG;

    static  {
        String simpleName = UserCollectionViewModel.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "UserCollectionViewModel::class.java.simpleName!!");
        TAG = simpleName;
    }
}
