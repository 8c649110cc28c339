/*
 * Predicate that answers false for every input, null included.
 */
package app.di;

import app.functional.Predicate;

public final class TrackFilter implements Predicate {
    @Override
    public boolean apply(Object extendedTrackData) {
        return false;
    }
}
