/*
 * Marker interface implemented by SkipHistoryManager. It declares no methods.
 */
package jukebox.history;

public interface SkipHistoryStore {
}
