package app.request2;

/**
 * This class describe a strategy step that is performed only if a predicate is true.
 * Effectively it gives you the possibility to retry a step if the result is different than
 * what you want, with some control over when to retry or not.
 */
public class CacheRule {
    public final LoadStrategy.StrategyStep strategy;
    public final CacheRule.Predicate predicate;

    /**
     * Either argument may be null, and equals and hashCode accept that.
     */
    public CacheRule(LoadStrategy.StrategyStep strategy, Predicate predicate) {
        this.strategy = strategy;
        this.predicate = predicate;
    }

    ////////////////////////////////////////////////
    //// DEFAULT FACTORIES
    ////////////////////////////////////////////////

    /**
     * Create a rule that is validated any time. It can be used as a fallback for instance.
     *
     * @param stage The step to run
     * @return a rule always executed
     */
    public static CacheRule always(LoadStrategy.StrategyStep stage) {
        return new CacheRule(stage, Predicate.ALWAYS);
    }

    /**
     * @param stage The step to run
     * @return a rule executed only if the cache response is expired or incomplete (partial)
     */
    public static CacheRule onExpired(LoadStrategy.StrategyStep stage) {
        return new CacheRule(stage, Predicate.EXPIRED_OR_INCOMPLETE);
    }

    /**
     * @param stage The step to run
     * @return a rule executed only if the cache response is not present in the cache
     */
    public static CacheRule onNotCached(LoadStrategy.StrategyStep stage) {
        // Unlike onNotFound, this rule also fires for UNKNOWN, EXPIRED and FOUND_INCOMPLETE.
        return new CacheRule(stage, Predicate.NOT_CACHED);
    }

    /**
     * @param stage The step to run
     * @return a rule executed only if the cache status is not found
     */
    public static CacheRule onNotFound(LoadStrategy.StrategyStep stage) {
        return new CacheRule(stage, Predicate.NOT_FOUND);
    }

    /**
     * @param stage The step to run
     * @return a rule executed only if the cache found something
     */
    public static CacheRule onFound(LoadStrategy.StrategyStep stage) {
        // Fires only for a complete hit. Partial entries match onExpired instead.
        return new CacheRule(stage, Predicate.FOUND);
    }

    /**
     * @param stage The step to run
     * @return a rule executed only if the first flag of the request state is explicitly false
     */
    public static CacheRule onResultFalse(LoadStrategy.StrategyStep stage) {
        return new CacheRule(stage, Predicate.RESULT_FALSE);
    }

    /**
     * @param stage The step to run
     * @return a rule executed only if the first flag of the request state is true
     */
    public static CacheRule onFirstFlag(LoadStrategy.StrategyStep stage) {
        // Tests the validated flag of the request state.
        return new CacheRule(stage, Predicate.FIRST_FLAG);
    }

    /**
     * @param stage The step to run
     * @return a rule executed only if the previous step produced an error or timed out
     */
    public static CacheRule onErrorOrTimeout(LoadStrategy.StrategyStep stage) {
        // Reads the outcome left behind by the previous step.
        return new CacheRule(stage, Predicate.ERROR_OR_TIMEOUT);
    }

    /**
     * @param stage The step to run
     * @return a rule executed only if the previous step was a success
     */
    public static CacheRule onSuccess(LoadStrategy.StrategyStep stage) {
        return new CacheRule(stage, Predicate.SUCCESS);
    }

    /**
     * The predicate classes define no equals, so rules are equal only if they hold the same
     * predicate instance, such as one of these constants. SECOND_FLAG, NOT_SECOND_FLAG and TIMEOUT
     * have no factory method and need the constructor.
     */
    interface Predicate {
        Predicate ALWAYS = new AlwaysPredicate();
        Predicate SUCCESS = new SuccessPredicate();
        Predicate ERROR_OR_TIMEOUT = new ErrorOrTimeoutPredicate();
        Predicate TIMEOUT = new TimeoutPredicate();
        Predicate NOT_FOUND = new NotFoundPredicate();
        Predicate FOUND = new FoundPredicate();
        Predicate NOT_CACHED = new NotCachedPredicate();
        Predicate EXPIRED_OR_INCOMPLETE = new ExpiredOrIncompletePredicate();
        Predicate RESULT_FALSE = new ResultFalsePredicate();
        Predicate FIRST_FLAG = new FirstFlagPredicate();
        Predicate SECOND_FLAG = new SecondFlagPredicate();
        Predicate NOT_SECOND_FLAG = new NotSecondFlagPredicate();

        boolean matches(CachedRequest<?>.RequestState state);
    }

    /**
     * Two rules are equal when both their step and their predicate are equal, with nulls allowed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CacheRule rule = (CacheRule) o;

        if (strategy != null ? !strategy.equals(rule.strategy) : rule.strategy != null)
            return false;
        return !(predicate != null ? !predicate.equals(rule.predicate) : rule.predicate != null);

    }

    @Override
    public int hashCode() {
        int result = strategy != null ? strategy.hashCode() : 0;
        // Uses the same two fields as equals, so equal rules hash alike.
        result = 31 * result + (predicate != null ? predicate.hashCode() : 0);
        return result;
    }
}
