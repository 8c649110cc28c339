package app.request2;

/**
 * Per-request trace handed to the loaders and tasks: the steps they run and how long each took.
 */
public interface LoadSource {
    void markEvent(String event);

    void recordFailure(Stage step, Exception error);

    void startStep(Stage step);

    void stopIdleTimer();

    void recordStep(long stepNanos, Stage step, Exception ex);
}
