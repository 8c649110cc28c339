/*
 * Delivers a request's transformed result to a ResultCallback: onSuccess when a transformed value
 * exists, otherwise onError with the collected errors. If the callback throws, the exception is
 * logged and rethrown and delivered stays false. Afterwards an undelivered request is recycled,
 * and both result fields are cleared in every case.
 */
package app.request2;

import app.network.exceptions.CompositeException;

public class StickyCallbackTask<T, V> extends RequestTask<T> {
    public ResultCallback<V> callback;

    public StickyCallbackTask(RequestDispatcher taskRunner, CachedRequest<T> request, ResultCallback<V> callback) {
        super(taskRunner, request);
        this.callback = callback;
    }

    @Override
    public void execute() {
        // With no callback, the request is neither delivered, recycled nor cleared.
        if (callback == null) return;

        CachedRequest<T> runner = this.request;
        Object result = runner.transformed;
        CompositeException runnerError = runner.error;

        V transformedResult = (V) result;

        try {
            if (transformedResult != null)
                callback.onSuccess(transformedResult);
            else
                callback.onError(runnerError);

            runner.delivered = true;
        } catch (Exception ex) {
            config.verbose("StickyCallbacksTask", ex, "Error in sticky callback");
            throw ex;
        } finally {
            if (!runner.delivered)
                runner.recycle();
            runner.result = null;
            runner.transformed = null;
        }
    }
}
