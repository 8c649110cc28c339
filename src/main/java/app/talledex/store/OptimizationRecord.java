/*
 * Holds a label and the current and previous optimization status, both starting as NOT_OPTIMIZED.
 */
package app.talledex.store;

public class OptimizationRecord {
    public String label;
    public OptimizationStatus status = OptimizationStatus.NOT_OPTIMIZED;
    public OptimizationStatus previousStatus = OptimizationStatus.NOT_OPTIMIZED;
}
