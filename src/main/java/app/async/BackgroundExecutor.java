/*
 * Runs each AsyncLoader on the injected executor and posts the outcome through a main-looper
 * handler, so callbacks never run on the worker thread. task.run counts the attempt before
 * loading, and onError receives the task itself, so the caller can check its run count and
 * resubmit.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

/**
 * Runs AsyncLoaders on the given executor and hands their result or failure to the callback on the
 * main thread.
 */
public class BackgroundExecutor {

    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BackgroundExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public <T> void execute(final AsyncLoader<T> task, final ResultCallback<T> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = task.run();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e, task);
                        }
                    });
                }
            }
        });
    }
}
