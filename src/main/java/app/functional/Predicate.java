/*
 * Single-method test that answers true or false for one argument.
 */
package app.functional;

public interface Predicate<T> {
    boolean apply(T arg);
}
