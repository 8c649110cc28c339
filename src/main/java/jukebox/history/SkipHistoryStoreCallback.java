package jukebox.history;

import app.async.AsyncLoader;
import app.async.ResultCallback;

public class SkipHistoryStoreCallback implements ResultCallback<Boolean> {

    public final SkipHistoryManager manager;

    public SkipHistoryStoreCallback(SkipHistoryManager merger) {
        this.manager = merger;
    }

    /**
     * A FALSE result (rows not written) arrives here and is not retried.
     */
    @Override
    public void onSuccess(Boolean bool) {
        // Nothing to do once the history is stored
    }

    @Override
    public void onError(Exception exception, AsyncLoader task) {
        // The same task object is resubmitted; once the count reaches three, the failure is
        // dropped.
        int retryCount = task.getRetainCount();
        // Retries the store while fewer than three attempts were made
        if (retryCount < 3) {
            SkipHistoryManager historyManager = this.manager;
            historyManager.taskRunner.execute(task, this);
        }
    }
}
