/*
 * Runs one pipeline step for a CachedRequest and reports back to the dispatcher. run stops the
 * idle timer, starts timing the current stage, and checks for cancellation both before and after
 * the subclass's execute. It then records either the step time or the failure. Whatever happens,
 * the idle timer restarts and a message with code 11 carrying the request goes to the dispatcher's
 * handler.
 */
package app.request2;

import android.os.Message;

import app.network.exceptions.NetworkException;
import app.network.exceptions.SessionException;

// RequestTask does all the plumbing with throwing on cancellation
public abstract class RequestTask<T> extends PrioritizedTask<T> {
    public RequestTask(RequestDispatcher taskRunner, CachedRequest<T> request) {
        super(taskRunner, request);
    }

    public abstract void execute() throws NetworkException;

    public void onCancel() {
        //NOOP
    }

    public final void throwIfCancelled(SpongeRequest<T> SpongeRequest) throws SessionException {
        if (SpongeRequest.cancelled) {
            onCancel();
            throw new SessionException("Cancelled");
        }
    }

    @Override
    public final void run() {
        CachedRequest<T> runner = this.request;
        TimedRequestTrace delivery = (TimedRequestTrace) runner.delivery;
        delivery.stopIdleTimer();

        CachedRequest<T>.RequestState state = runner.state;
        Stage stage = state.getStage();
        delivery.startStep(stage);

        SpongeRequest<T> request = runner.request;
        try {
            throwIfCancelled(request);
            execute();
            throwIfCancelled(request);

            // Re-read so that the recorded stage reflects any change execute made to the strategy.
            stage = state.getStage();

            delivery.stepTimer.stop();
            long elapsed = delivery.stepTimer.currentElapsedNanos();
            delivery.recordStep(elapsed, stage, null);
        } catch (NetworkException ex) {
            // A failure clears both results, so later steps find nothing to deliver.
            runner.result = null;
            runner.transformed = null;
            runner.error.exceptions.add(ex);
            delivery.recordFailure(state.getStage(), ex);
        } finally {
            delivery.idleTimer.start();
            Message message = this.runner.dispatchHandler.obtainMessage(11, runner);
            this.runner.dispatchHandler.sendMessage(message);
        }
    }
}
