/*
 * Item count and total; CacheLoader compares them to detect incomplete data.
 */
package app.request2;

public interface Countable {
    int getCount();

    int getTotal();
}
