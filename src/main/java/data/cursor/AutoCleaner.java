package data.cursor;

import java.io.Closeable;

/**
 * Closes the results that requests hand around: cursors, responses and anything else that holds a
 * resource.
 */
public final class AutoCleaner {

    /**
     * A value that owns a resource; get() returns what it wraps.
     */
    public interface Cleanable {
        Object get();
    }

    private AutoCleaner() {
    }

    /**
     * Closes each value that is Closeable, and otherwise the resource a Cleanable wraps. Nulls and
     * plain values are skipped; a failing close does not stop the others.
     */
    public static void closeAll(Object... values) {
        for (Object value : values) {
            if (value instanceof Closeable) {
                try {
                    ((Closeable) value).close();
                } catch (Exception ignored) {
                }
            } else if (value instanceof Cleanable) {
                closeAll(((Cleanable) value).get());
            }
        }
    }
}
