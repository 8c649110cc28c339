/*
 * Matches only a TIMEOUT outcome, a narrower test than ErrorOrTimeoutPredicate.
 */
package app.request2;

public final class TimeoutPredicate implements CacheRule.Predicate {
    @Override
    public boolean matches(CachedRequest<?>.RequestState state) {
        return state.outcome == CachedRequest.Outcome.TIMEOUT;
    }
}
