/*
 * Unwraps an AidlResult of RefreshResult for RxJava mapping, returning its data or throwing its
 * error so the stream fails.
 */
package app.auth

import com.garlemex.core.auth.RefreshResult
import io.reactivex.functions.Function

object RefreshResultMapper : Function<AidlResult<RefreshResult>, RefreshResult> {
    override fun apply(result: AidlResult<RefreshResult>): RefreshResult {
        if (result.hasData())
            return result.getData() as RefreshResult

        throw result.getError()
    }
}
