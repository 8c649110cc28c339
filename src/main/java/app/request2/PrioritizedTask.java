/*
 * Base for work items run on priority executors. At construction it snapshots the request's
 * priority and takes a process-wide sequence number, and it reports these with the request key as
 * its tag. submit hands the task to an executor only once and keeps the returned Future.
 */
package app.request2;

import app.executor.PrioritizedRunnable;
import app.logging.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;

public abstract class PrioritizedTask<T> implements PrioritizedRunnable<PrioritizedTask> {
    public final long sequenceNumber;
    public RequestDispatcher runner;
    public CachedRequest<T> request;
    public Logger config;

    public int priority;
    public Future<?> future;

    public final static AtomicLong sequenceCounter = new AtomicLong(0);

    public PrioritizedTask(RequestDispatcher runner, CachedRequest<T> request) {
        this.runner = runner;
        this.request = request;
        // Copied once, so later priority changes on the request do not affect this task.
        this.priority = request.request.priority;
        this.config = runner.logger;
        this.sequenceNumber = sequenceCounter.getAndIncrement();
    }

    public void submit(ExecutorService executorService) {
        if (future != null) throw new RuntimeException("This task has already been submitted");
        future = executorService.submit(this);
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public Object getTag() {
        return request.request.getKey();
    }

    @Override
    public long getTimestamp() {
        // Returns the creation sequence number, not a clock time, so earlier tasks report smaller
        // values.
        return sequenceNumber;
    }
}
