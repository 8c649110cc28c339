/*
 * Runs the caller's transformer on a request's raw result and stores the output as transformed. On
 * success it sets the expired flag true and closes the raw result, unless the transformer returned
 * that same object. On failure it recycles the request, sets the flag false, logs the error and
 * rethrows it through NetworkException.wrap for RequestTask to record. A null result skips the
 * step.
 */
package app.request2;

import app.logging.Logger;
import app.network.exceptions.NetworkException;
import data.cursor.AutoCleaner;

public class TransformTask<T, V> extends RequestTask<T> {
    public Transformer<T, V> transformer;
    public Logger logger;

    public TransformTask(RequestDispatcher taskRunner, CachedRequest<T> request, Transformer<T, V> transformer, Logger logger) {
        super(taskRunner, request);
        this.transformer = transformer;
        this.logger = logger;
    }

    @Override
    public void onCancel() {
        // Cancellation recycles the request, so its response and results are closed.
        request.recycle();
    }

    @Override
    public void execute() throws NetworkException {
        CachedRequest<T> runner = this.request;

        T result = runner.result;
        if (result != null) {
            SpongeRequest<T> request = runner.request;
            try {
                V transformed = transformer.transform(result);
                runner.transformed = transformed;
                runner.state.setExpired(true);
                if (transformed != result)
                    AutoCleaner.closeAll(result);
            } catch (Exception ex) {
                runner.recycle();
                runner.state.setExpired(false);
                logger.verbose(TransformTask.class.getSimpleName(), ex, "Cannot transform result for request %s", request.getKey());

                throw NetworkException.wrap(ex);
            }
        }
    }
}
