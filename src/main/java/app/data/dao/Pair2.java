/*
 * Holds two values of unrelated types, both final and set once at construction.
 */
package app.data.dao;

public class Pair2<T, V> {

    public final T first;
    public final V second;

    public Pair2(T t, V v) {
        first = t;
        second = v;
    }
}
