/*
 * Logs a failed content load at error level under the view model's class-name tag, through one
 * shared, stateless Rx error consumer.
 */
package app.content.viewer;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class ContentErrorConsumer<T> implements Consumer<Throwable> {
    public static final ContentErrorConsumer INSTANCE = new ContentErrorConsumer();

    @Override
    public final void accept(Throwable ex) {
        String TAG = ContentViewerViewModelTag.TAG;
        Log.e(TAG, "Content loading failed", ex);
    }
}
