package app.executor;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * The work queue of a PriorityExecutor: tasks leave it in the order of the comparator.
 */
public class TaskQueue<E> extends PriorityBlockingQueue<E> {

    public TaskQueue(Comparator<? super E> comparator) {
        super(11, comparator);
    }

    /**
     * Called by a task when it has run, with its tag. The queue keeps nothing per tag.
     */
    public void onTaskFinished(Object tag) {
    }
}
