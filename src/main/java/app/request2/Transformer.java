/*
 * Converts a raw request result into the type delivered to callers.
 */
package app.request2;

public interface Transformer<T, R> {
    R transform(T result);
}
