/*
 * Matches when the expired flag passes AppHelpers.isTrue; TransformTask sets this flag true after
 * a successful transform.
 */
package app.request2;

import app.util.AppHelpers;

public final class SecondFlagPredicate implements CacheRule.Predicate {
    @Override
    public boolean matches(CachedRequest<?>.RequestState state) {
        return AppHelpers.isTrue(state.expired);
    }
}
