/*
 * Matches only NOT_FOUND, unlike NotCachedPredicate, which also accepts UNKNOWN, EXPIRED and
 * FOUND_INCOMPLETE.
 */
package app.request2;

public final class NotFoundPredicate implements CacheRule.Predicate {
    @Override
    public boolean matches(CachedRequest<?>.RequestState state) {
        return state.status == CachedRequest.CacheStatus.NOT_FOUND;
    }
}
