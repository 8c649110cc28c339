/*
 * Describes request loading as graphs of StrategyStep nodes: each node names a Stage and carries
 * CacheRule entries that link an outcome predicate (found, expired, success, timeout, a flag) to
 * the next step. A static block builds the graphs once; four are kept in constants, and three
 * factories wrap one of them with a display label in a LoadStrategy. Step objects are shared, so
 * one TRANSFORM or DELIVER node can be reached from several branches.
 */
package app.request2;

import app.util.AppHelpers;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class LoadStrategy {
    public static final StrategyStep NETWORK_ONLY;
    public static final StrategyStep NETWORK_FIRST;
    public static final StrategyStep CACHE_FIRST;
    public static final StrategyStep FORCE_CACHE_FIRST;
    static {
        // NETWORK_ONLY: a successful call goes to CONVERT, which goes on to TRANSFORM on the first
        // flag or straight to delivery on a false result; the error-or-timeout rule also leads to
        // delivery.
        StrategyStep networkOnlyDeliver = buildDeliver();
        NETWORK_ONLY = buildNetwork(
                CacheRule.onSuccess(
                        new StrategyStep(Stage.CONVERT,
                                CacheRule.onFirstFlag(new StrategyStep(Stage.TRANSFORM, CacheRule.always(networkOnlyDeliver))),
                                CacheRule.onResultFalse(networkOnlyDeliver))),
                CacheRule.onErrorOrTimeout(networkOnlyDeliver));

        // The following step trees are built but never kept
        StrategyStep forceCacheDeliver = buildDeliver();
        new StrategyStep(Stage.SPONGE_CACHE_FORCE,
                CacheRule.onFound(new StrategyStep(Stage.TRANSFORM, CacheRule.always(forceCacheDeliver))),
                CacheRule.onNotCached(forceCacheDeliver));

        StrategyStep cacheDeliver = buildDeliver();
        StrategyStep cacheTransform = new StrategyStep(Stage.TRANSFORM, CacheRule.always(cacheDeliver));
        StrategyStep cacheConvert = new StrategyStep(Stage.CONVERT,
                CacheRule.onFirstFlag(cacheTransform),
                CacheRule.onResultFalse(cacheDeliver));
        StrategyStep cacheNetwork = buildNetwork(
                CacheRule.onErrorOrTimeout(cacheDeliver),
                CacheRule.onSuccess(cacheConvert));
        new StrategyStep(Stage.SPONGE_CACHE,
                CacheRule.onFound(cacheTransform),
                CacheRule.onNotFound(cacheNetwork),
                CacheRule.onNotCached(cacheDeliver));

        StrategyStep cacheOnlyDeliver = buildDeliver();
        new StrategyStep(Stage.SPONGE_CACHE,
                CacheRule.onFound(new StrategyStep(Stage.TRANSFORM, CacheRule.always(cacheOnlyDeliver))),
                CacheRule.onNotCached(cacheOnlyDeliver));

        // NETWORK_FIRST: like network-only, but a false convert result or a network error or
        // timeout falls back to a forced cache read, which transforms found data or delivers when
        // nothing is cached.
        StrategyStep networkFirstDeliver = buildDeliver();
        StrategyStep networkFirstTransform = new StrategyStep(Stage.TRANSFORM, CacheRule.always(networkFirstDeliver));
        StrategyStep networkFirstCache = new StrategyStep(Stage.SPONGE_CACHE_FORCE,
                CacheRule.onFound(networkFirstTransform),
                CacheRule.onNotCached(networkFirstDeliver));
        NETWORK_FIRST = buildNetwork(
                CacheRule.onSuccess(
                        new StrategyStep(Stage.CONVERT,
                                CacheRule.onFirstFlag(networkFirstTransform),
                                CacheRule.onResultFalse(networkFirstCache)
                        )
                ),
                CacheRule.onErrorOrTimeout(networkFirstCache));

        // CACHE_FIRST reads the cache first: found data is transformed, missing data is fetched
        // from the network, and expired data triggers cacheFirstRefresh, whose error or false
        // convert result falls back to a forced cache read.
        StrategyStep cacheFirstDeliver = buildDeliver();
        StrategyStep cacheFirstTransform = new StrategyStep(Stage.TRANSFORM, CacheRule.always(cacheFirstDeliver));
        StrategyStep cacheFirstConvert = new StrategyStep(Stage.CONVERT,
                CacheRule.onFirstFlag(cacheFirstTransform),
                CacheRule.onResultFalse(cacheFirstDeliver));
        StrategyStep cacheFirstNetwork = buildNetwork(
                CacheRule.onErrorOrTimeout(cacheFirstDeliver),
                CacheRule.onSuccess(cacheFirstConvert));
        StrategyStep cacheFirstForceCache = new StrategyStep(Stage.SPONGE_CACHE_FORCE,
                CacheRule.onFound(cacheFirstTransform),
                CacheRule.onNotCached(cacheFirstDeliver));
        StrategyStep cacheFirstRefreshConvert = new StrategyStep(Stage.CONVERT,
                CacheRule.onFirstFlag(cacheFirstTransform),
                CacheRule.onResultFalse(cacheFirstForceCache));
        StrategyStep cacheFirstRefresh = buildNetwork(
                CacheRule.onErrorOrTimeout(cacheFirstForceCache),
                CacheRule.onSuccess(cacheFirstRefreshConvert));
        CACHE_FIRST = new StrategyStep(Stage.SPONGE_CACHE,
                CacheRule.onFound(cacheFirstTransform),
                CacheRule.onNotFound(cacheFirstNetwork),
                CacheRule.onExpired(cacheFirstRefresh),
                CacheRule.onNotCached(cacheFirstDeliver));

        // FORCE_CACHE_FIRST differs from cache-first on expiry: the forced read's TRANSFORM
        // branches on the second flag, either delivering and then refreshing, or going to
        // forceFallback, a network call that delivers on error.
        StrategyStep forceDeliver = buildDeliver();
        StrategyStep forceTransform = new StrategyStep(Stage.TRANSFORM, CacheRule.always(forceDeliver));
        StrategyStep forceConvert = new StrategyStep(Stage.CONVERT,
                CacheRule.onFirstFlag(forceTransform),
                CacheRule.onResultFalse(forceDeliver));
        StrategyStep forceNetwork = buildNetwork(
                CacheRule.onErrorOrTimeout(forceDeliver),
                CacheRule.onSuccess(forceConvert));
        // Its only rule is success to CONVERT, whose only rule is the first flag to
        // forceTransform.
        StrategyStep forceRefresh = buildNetwork(
                CacheRule.onSuccess(new StrategyStep(Stage.CONVERT,
                        CacheRule.onFirstFlag(forceTransform))));
        StrategyStep forceFallback = buildNetwork(
                CacheRule.onSuccess(new StrategyStep(Stage.CONVERT,
                        CacheRule.onFirstFlag(forceTransform),
                        CacheRule.onResultFalse(forceDeliver))),
                CacheRule.onErrorOrTimeout(forceDeliver));
        // Delivers the cached data first, then refreshes it from the network
        StrategyStep deliverThenRefresh = buildDeliver(CacheRule.always(forceRefresh));
        StrategyStep forceCache = new StrategyStep(Stage.SPONGE_CACHE_FORCE,
                CacheRule.onFound(new StrategyStep(Stage.TRANSFORM,
                        new CacheRule(deliverThenRefresh, CacheRule.Predicate.SECOND_FLAG),
                        new CacheRule(forceFallback, CacheRule.Predicate.NOT_SECOND_FLAG))),
                CacheRule.onNotCached(forceFallback));
        FORCE_CACHE_FIRST = new StrategyStep(Stage.SPONGE_CACHE,
                CacheRule.onFound(forceTransform),
                CacheRule.onNotFound(forceNetwork),
                CacheRule.onExpired(forceCache),
                CacheRule.onNotCached(forceDeliver));
    }

    /**
     * Holds the label from the factories, such as "Network first"; toString returns it, and equals
     * and hashCode include it.
     */
    public final String timeout;
    public StrategyStep steps;

    public LoadStrategy(String timeout, StrategyStep steps) {
        this.timeout = timeout;
        this.steps = steps;
    }

    public static LoadStrategy forceCacheFirst() {
        return new LoadStrategy("Force Cache first", FORCE_CACHE_FIRST);
    }

    public static LoadStrategy networkFirst() {
        return new LoadStrategy("Network first", NETWORK_FIRST);
    }

    public static LoadStrategy networkOnly() {
        return new LoadStrategy("Network only", NETWORK_ONLY);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || LoadStrategy.class != obj.getClass()) return false;

        LoadStrategy that = (LoadStrategy) obj;

        if (!timeout.equals(that.timeout)) return false;
        return steps.equals(that.steps);
    }

    @Override
    public int hashCode() {
        // A label hash h and a steps hash s give 31 * h + s, consistent with equals comparing both
        // fields.
        int timeoutHash = timeout.hashCode();
        return 31 * timeoutHash + steps.hashCode();
    }

    @Override
    public String toString() {
        return timeout;
    }

    /**
     * One node of a strategy graph: the stage to run and the rules leading out of it, or null when
     * it has none.
     */
    public static class StrategyStep {
        public final Stage type;
        public final List<CacheRule> conditions;

        public StrategyStep(Stage type, CacheRule... conditions) {
            this.type = type;
            // When isEmptyArray reports the rules empty, conditions stays null instead of an empty
            // list, and equals and hashCode handle that null.
            if (AppHelpers.isEmptyArray(conditions)) {
                this.conditions = null;
            } else {
                this.conditions = new LinkedList<>();
                Collections.addAll(this.conditions, conditions);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || StrategyStep.class != o.getClass()) return false;

            StrategyStep p = (StrategyStep) o;

            if (type != p.type) return false;
            // List equality recurses through each CacheRule, so graphs compare equal when they
            // match in structure, as far as CacheRule.equals goes.
            return conditions != null ? conditions.equals(p.conditions) : p.conditions == null;
        }

        @Override
        public int hashCode() {
            int result = type.hashCode();
            result = 31 * result + (conditions != null ? conditions.hashCode() : 0);
            return result;
        }
    }

    /**
     * Delivery is two nodes: DELIVER always continues to DELIVER_STICKY, which carries any extra
     * rules, such as the refresh in deliverThenRefresh.
     */
    static public StrategyStep buildDeliver(CacheRule... newConditions) {
        return new StrategyStep(Stage.DELIVER, CacheRule.always(
                new StrategyStep(Stage.DELIVER_STICKY, newConditions)
        ));
    }

    // The network step is nested twice, so a timeout repeats it up to two more times
    static public StrategyStep buildNetwork(CacheRule... newConditions) {
        // For rules [success, error] the innermost NETWORK node holds just those; the middle holds
        // [timeout to innermost, success, error], and the outer one [timeout to middle, success,
        // error].
        CacheRule timeout = new CacheRule(
                new StrategyStep(Stage.NETWORK, newConditions),
                CacheRule.Predicate.TIMEOUT);

        // One slot more than the given rules: the timeout link takes index 0 and the originals are
        // copied from index 1.
        CacheRule[] retryConditions = new CacheRule[newConditions.length + 1];
        retryConditions[0] = timeout;
        System.arraycopy(newConditions, 0, retryConditions, 1, newConditions.length);

        CacheRule retryTimeout = new CacheRule(
                new StrategyStep(Stage.NETWORK, retryConditions),
                CacheRule.Predicate.TIMEOUT);

        CacheRule[] finalConditions = new CacheRule[newConditions.length + 1];
        finalConditions[0] = retryTimeout;
        System.arraycopy(newConditions, 0, finalConditions, 1, newConditions.length);

        return new StrategyStep(Stage.NETWORK, finalConditions);
    }
}
