/*
 * Receives the result of FetchSkipHistoryTask and stores it in the manager. Success and error both
 * mark the history loaded, with an error leaving it null, so setQuotaState stops starting fetches.
 */
package jukebox.history;

import app.async.AsyncLoader;
import app.async.ResultCallback;

import java.util.LinkedList;

public class SkipHistoryFetchCallback implements ResultCallback<LinkedList<Long>> {

    public final SkipHistoryManager manager;

    public SkipHistoryFetchCallback(SkipHistoryManager merger) {
        this.manager = merger;
    }

    @Override
    public void onSuccess(LinkedList<Long> linkedList) {
        this.manager.loaded = true;
        this.manager.history = linkedList;
    }

    @Override
    public void onError(Exception exception, AsyncLoader task) {
        this.manager.loaded = true;
        this.manager.history = null;
    }
}
