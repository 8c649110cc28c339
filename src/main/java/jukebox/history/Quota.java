/*
 * Marker interface for skip quotas over history data of type D. It declares no methods.
 */
package jukebox.history;

public interface Quota<D> {
}
