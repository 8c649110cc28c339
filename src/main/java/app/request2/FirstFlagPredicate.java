/*
 * Matches when the validated flag passes AppHelpers.isTrue; the CacheRule.onFirstFlag factory uses
 * it.
 */
package app.request2;

import app.util.AppHelpers;

public final class FirstFlagPredicate implements CacheRule.Predicate {
    @Override
    public boolean matches(CachedRequest<?>.RequestState state) {
        return AppHelpers.isTrue(state.validated);
    }
}
