/*
 * Unwraps an AidlResult of SignInResult for RxJava mapping, returning its data or throwing its
 * error so the stream fails.
 */
package app.auth

import com.garlemex.core.auth.SignInResult
import io.reactivex.functions.Function

object SignInResultMapper : Function<AidlResult<SignInResult>, SignInResult> {
    override fun apply(result: AidlResult<SignInResult>): SignInResult {
        if (result.hasData())
            return result.getData() as SignInResult

        throw result.getError()
    }
}
