/*
 * Single-method source that yields a value of type T when asked.
 */
package app.functional;

public interface Supplier<T> {
    T get();
}
