/*
 * Callbacks for an optimization's progress percent, record state changes, final result code and
 * completion.
 */
package app.talledex.store;

public interface OptimizationCallback {
    void onProgress(int percent);

    void onStateChanged(OptimizationRecord record);

    void onResult(ResultCode code);

    void onComplete(OptimizationRecord record);
}
