/*
 * Wraps a Callable or Runnable as a FutureTask that reports priority, timestamp and tag from an
 * optional provider task. PriorityExecutor builds these in newTaskFor. After each run the task
 * notifies its TaskQueue with its tag.
 */
package app.executor;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PrioritizedFutureTask<T> extends FutureTask<T> implements PrioritizedRunnable<PrioritizedFutureTask> {

    public TaskQueue queue;
    public Object tag;
    public PrioritizedRunnable priorityProvider;

    public PrioritizedFutureTask(TaskQueue taskQueue, Callable<T> callable) {

        super(callable);
        queue = taskQueue;
    }

    public PrioritizedFutureTask(TaskQueue taskQueue, Runnable runnable, T result) {
        super(runnable, result);
        queue = taskQueue;
    }

    public PrioritizedFutureTask(TaskQueue taskQueue, Callable<T> callable, PrioritizedRunnable prioritizedRunnable) {

        super(callable);
        queue = taskQueue;
        priorityProvider = prioritizedRunnable;
        tag = prioritizedRunnable.getTag();
    }

    public PrioritizedFutureTask(TaskQueue taskQueue, Runnable runnable, T result, PrioritizedRunnable prioritizedRunnable) {
        super(runnable, result);
        queue = taskQueue;
        priorityProvider = prioritizedRunnable;
        tag = prioritizedRunnable.getTag();
    }

    /**
     * Without a provider, both timestamp and priority are 0 and the tag stays null.
     */
    @Override
    public long getTimestamp() {
        return priorityProvider == null ? 0 : priorityProvider.getTimestamp();
    }

    @Override
    public int getPriority() {
        return priorityProvider == null ? 0 : priorityProvider.getPriority();
    }

    @Override
    public Object getTag() {
        return tag;
    }

    /**
     * The finally block notifies the queue whether the task completed, threw or was cancelled.
     */
    @Override
    public void run() {
        try {
            super.run();
        } finally {
            queue.onTaskFinished(tag);
        }
    }
}
