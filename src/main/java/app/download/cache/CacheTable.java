/*
 * Declares an empty interface in the cache package, with no members.
 */
package app.download.cache;

public interface CacheTable {
}
