/*
 * Builds the value on the first get under a lock on this object. A null result leaves the field
 * empty, so create runs again on the next call.
 */
package app.functional;

public abstract class LazyValue<T> {
    public volatile T value;

    public abstract T create();

    public T get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = create();
                }
            }
        }
        return value;
    }
}
