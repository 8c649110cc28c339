/*
 * Matches a state whose last outcome was ERROR or TIMEOUT; UNKNOWN and SUCCESS do not match.
 */
package app.request2;

public final class ErrorOrTimeoutPredicate implements CacheRule.Predicate {
    @Override
    public boolean matches(CachedRequest<?>.RequestState state) {
        CachedRequest.Outcome outcome = state.outcome;
        return outcome == CachedRequest.Outcome.ERROR || outcome == CachedRequest.Outcome.TIMEOUT;
    }
}
