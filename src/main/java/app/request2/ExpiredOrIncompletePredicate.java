/*
 * Matches when the cache status is EXPIRED or FOUND_INCOMPLETE; every other status, including
 * UNKNOWN, fails.
 */
package app.request2;

public final class ExpiredOrIncompletePredicate implements CacheRule.Predicate {
    @Override
    public boolean matches(CachedRequest<?>.RequestState state) {
        return state.status == CachedRequest.CacheStatus.EXPIRED
                || state.status == CachedRequest.CacheStatus.FOUND_INCOMPLETE;
    }
}
