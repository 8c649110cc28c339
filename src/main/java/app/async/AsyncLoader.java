package app.async;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * A background job run by BackgroundExecutor; the context is held weakly, and every run is counted
 * so a caller can stop resubmitting a failing job.
 */
public abstract class AsyncLoader<T> {

    public final WeakReference<Context> context;
    private int retainCount;

    public AsyncLoader(Context context) {
        this.context = new WeakReference<>(context);
    }

    public abstract T loadInBackground();

    /**
     * How many times this job has been run.
     */
    public int getRetainCount() {
        return retainCount;
    }

    final T run() {
        retainCount++;
        return loadInBackground();
    }
}
