/*
 * Negation of SecondFlagPredicate: matches whenever the expired flag does not pass
 * AppHelpers.isTrue.
 */
package app.request2;

import app.util.AppHelpers;

public final class NotSecondFlagPredicate implements CacheRule.Predicate {
    @Override
    public boolean matches(CachedRequest<?>.RequestState state) {
        return !AppHelpers.isTrue(state.expired);
    }
}
