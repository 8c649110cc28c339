/*
 * Reuses objects through a concurrent queue. obtain polls a pooled instance and creates a new one
 * only when the queue is empty; recycle resets an object with clear before offering it back.
 */
package app.util2;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class ObjectPool<T> {

    public final Queue<T> pool = new ConcurrentLinkedQueue<T>();

    public abstract T create();
    public abstract void clear(T obj);

    public T obtain() {
        T pooledObj = pool.poll();
        return pooledObj != null ? pooledObj : create();
    }

    public void recycle (T obj) {
        clear(obj);
        pool.offer(obj);
    }

    /**
     * Pools StringBuilders, which are emptied by setting their length to zero so each buffer can
     * be reused.
     */
    public static class StringBuilderPool extends ObjectPool<StringBuilder> {

        @Override
        public StringBuilder create() {
            return new StringBuilder();
        }

        @Override
        public void clear(StringBuilder obj) {
            obj.setLength(0);
        }
    }
}
