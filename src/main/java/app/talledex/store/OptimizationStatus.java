/*
 * Lifecycle states of an optimization; the constructor discards the passed number.
 */
package app.talledex.store;

public enum OptimizationStatus {
    NOT_OPTIMIZED(0), OPTIMIZING(1), OPTIMIZATION_ENABLED(2), OPTIMIZATION_DISABLED(3);

    OptimizationStatus(int value) {
    }
}
