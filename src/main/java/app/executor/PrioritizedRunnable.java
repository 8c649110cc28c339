/*
 * Lets a Runnable expose a timestamp, priority and tag for PrioritizedFutureTask.
 */
package app.executor;

/**
 * Interface for prioritized task.
 */
@SuppressWarnings("rawtypes")
public interface PrioritizedRunnable<T extends PrioritizedRunnable> extends Runnable {

    long getTimestamp();

    int getPriority();

    Object getTag();
}
