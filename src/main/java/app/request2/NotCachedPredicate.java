/*
 * Matches every status except FOUND, so expired, incomplete, missing and unknown entries all
 * qualify.
 */
package app.request2;

public final class NotCachedPredicate implements CacheRule.Predicate {
    @Override
    public boolean matches(CachedRequest<?>.RequestState state) {
        return state.status != CachedRequest.CacheStatus.FOUND;
    }
}
