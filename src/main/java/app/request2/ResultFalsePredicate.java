/*
 * Matches only an explicit Boolean.FALSE in validated; null, meaning never set, does not match.
 */
package app.request2;

public final class ResultFalsePredicate implements CacheRule.Predicate {
    @Override
    public boolean matches(CachedRequest<?>.RequestState state) {
        return Boolean.FALSE.equals(state.validated);
    }
}
