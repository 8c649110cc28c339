/*
 * Rule predicate that matches every request state, so its step always runs.
 */
package app.request2;

public final class AlwaysPredicate implements CacheRule.Predicate {
    @Override
    public boolean matches(CachedRequest<?>.RequestState state) {
        return true;
    }
}
