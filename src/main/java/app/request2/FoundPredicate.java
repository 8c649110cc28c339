/*
 * Matches only FOUND; expired or incomplete entries do not count as found.
 */
package app.request2;

public final class FoundPredicate implements CacheRule.Predicate {
    @Override
    public boolean matches(CachedRequest<?>.RequestState state) {
        return state.status == CachedRequest.CacheStatus.FOUND;
    }
}
