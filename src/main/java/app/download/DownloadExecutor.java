/*
 * Runs the download tasks of one cache: submit wraps a TaskConfig in a DownloadTask and a
 * PrioritizedFuture, and the PriorityBlockingQueue orders waiting futures through compareTo. After
 * each task the future goes to DownloadScheduler so it stops being tracked. Whenever the queue is
 * left empty, each pending SyncDownloadListener with callbacks and a target gets onSyncFinished.
 * The resolver, Wi-Fi lock handler and request factory are created per executor and shared by all
 * of its tasks.
 */
package app.download;

import app.download.cache.CacheRegistry;
import app.download.cache.CacheTable;
import app.download.remote.CacheStore;
import app.download.stats.DownloadStats;
import app.network.RequestFactory;
import app.sync.SyncManager.SyncDownloadListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread pool that runs the download tasks of a cache, ordered by task priority.
 */
public class DownloadExecutor extends ThreadPoolExecutor {

    public final DiskCache owner;
    public final DownloadStats statistics;

    /**
     * flushListeners reads every element as a SyncDownloadListener.
     */
    public final List<TaskHandle> pendingTasks = new ArrayList<TaskHandle>();

    public final CacheTable resolver = new CacheRegistry.InMemoryCacheTable();

    public final DownloadScheduler.WifiLockPolicy lockController = new DownloadScheduler.WifiLockHandler();
    public final RequestFactory httpFactory = new RequestFactory();

    // Executed when task is done
    @Override
    public void afterExecute(final Runnable r, final Throwable t) {

        super.afterExecute(r, t);
        // Tasks arrive as PrioritizedFuture, and FutureTask captures task exceptions itself, so t
        // is non-null only for a plain Runnable that threw.
        if (t != null)
            t.printStackTrace();

        // Only PrioritizedFuture runnables carry an entry to untrack; the runtime-class check also
        // accepts subclasses.
        if (PrioritizedFuture.class.isAssignableFrom(r.getClass()))
            DownloadScheduler.onTaskDone((PrioritizedFuture<?>) r);

        // Notify listeners once the queue is drained
        if (getQueue().isEmpty())
            flushListeners();
    }

    @Override
    public void purge() {
        super.purge();
        // Notify listeners once the queue is drained
        if (getQueue().isEmpty())
            flushListeners();
    }

    /**
     * Can notify the same listeners more than once: after every task that leaves the queue empty
     * and after every purge that does.
     */
    public final void flushListeners() {
        for (final SyncDownloadListener listener : (List<SyncDownloadListener>) (List) pendingTasks) {
            if (listener.callbacks != null && listener.target != null)
                listener.callbacks.onSyncFinished(listener.target);
        }
    }

    /**
     * A future whose other side is null or has no task sorts first; a future with no task of its
     * own sorts last.
     */
    public static class PrioritizedFuture<T> extends FutureTask<T> implements
            Comparable {

        public final DownloadTask task;
        /**
         * The value given to FutureTask is the config's DownloadEntry; onTaskDone casts it back to
         * untrack the entry.
         */
        public final T result;

        public PrioritizedFuture(final DownloadTask task, final T result) {
            super(task, result);
            this.task = task;
            this.result = result;
        }

        @Override
        public int compareTo(final Object other) {
            final PrioritizedFuture o = (PrioritizedFuture) other;
            if (this == o)
                return 0;

            if (o == null || o.task == null)
                return -1;

            return task == null ? 1 : task.compareTo(o.task);
        }

        @Override
        public boolean cancel(final boolean mayInterruptIfRunning) {
            // Sets the task's cancelled flag only when interruption is allowed; cancelAll passes
            // true.
            if (mayInterruptIfRunning) {
                this.task.cancelled = true;
            }
            return super.cancel(mayInterruptIfRunning);
        }
    }

    /**
     * Default constructor.
     *
     * @param cache      the cache served by this executor.
     * @param statistics the download statistics.
     */
    public DownloadExecutor(final DiskCache cache, final DownloadStats statistics) {
        // Core size 1 with an unbounded priority queue, so ThreadPoolExecutor never starts threads
        // beyond the core one and tasks run one at a time in priority order.
        super(1, cache.maxSize, 60L, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(),
                new DownloadThreadFactory(cache));

        this.owner = cache;
        this.statistics = statistics;
    }

    /**
     * Each call builds a new Throttle and CacheStore but shares this executor's resolver, lock
     * handler and request factory; the returned future is what DownloadScheduler tracks and
     * cancels.
     */
    public Future<?> submit(final TaskConfig config) {

        // Create task
        final DownloadTask task = new DownloadTask(resolver, lockController, httpFactory,
                owner, new DownloadTask.Throttle(), new CacheStore(httpFactory), statistics,
                DownloadScheduler.userAgent, config);

        // Submit task to executor
        final PrioritizedFuture<?> futureTask = new PrioritizedFuture(task,
                config.entry);
        // execute rather than super.submit, so the PrioritizedFuture itself enters the priority
        // queue and reaches afterExecute.
        execute(futureTask);
        return futureTask;
    }
}
