/*
 * Matches only when the last outcome is SUCCESS; UNKNOWN does not count.
 */
package app.request2;

public final class SuccessPredicate implements CacheRule.Predicate {
    @Override
    public boolean matches(CachedRequest<?>.RequestState state) {
        return state.outcome == CachedRequest.Outcome.SUCCESS;
    }
}
