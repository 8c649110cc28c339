/*
 * Thread pool backed by a TaskQueue, whose tasks are all PrioritizedFutureTasks built by the
 * overridden newTaskFor methods. A submitted task that implements PrioritizedRunnable passes its
 * priority, timestamp and tag to the wrapper. Any other task gets priority 0, timestamp 0 and a
 * null tag. Each wrapper holds the same queue so it can call onTaskFinished after running.
 */
package app.executor;

import app.async.NamedThreadFactory;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool executor that wraps its tasks in {@link PrioritizedFutureTask}s.
 */
public class PriorityExecutor extends ThreadPoolExecutor {
    /**
     * Same queue given to the superclass, kept so each new task can report back to it.
     */
    public TaskQueue queue;

    public PriorityExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, TaskQueue taskQueue, String nameThread) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, taskQueue, new NamedThreadFactory(nameThread));
        queue = taskQueue;
    }

    /**
     * Builds a TaskQueue ordered by PriorityComparator, then the executor around it.
     */
    public static PriorityExecutor create(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, String nameThread) {
        TaskQueue queue = new TaskQueue<>(new PriorityComparator());
        return new PriorityExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, queue, nameThread);
    }

    @Override
    public <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        // Only PrioritizedRunnable tasks carry priority data into the wrapper.
        if (runnable instanceof PrioritizedRunnable) {
            return new PrioritizedFutureTask<>(queue, runnable, value, (PrioritizedRunnable) runnable);
        }

        return new PrioritizedFutureTask<>(queue, runnable, value);
    }

    @Override
    public <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        if (callable instanceof PrioritizedRunnable) {
            return new PrioritizedFutureTask<>(queue, callable, (PrioritizedRunnable) callable);
        }

        return new PrioritizedFutureTask<>(queue, callable);
    }

}
