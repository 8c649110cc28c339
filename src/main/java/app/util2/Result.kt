/*
 * Holds either a success value or a Throwable failure. Each case uses Nothing for the unused type
 * parameter, so covariance lets it fit any Result. The factories are @JvmStatic so Java callers
 * can use them.
 */
package app.util2

sealed class Result<out V, out F : Throwable> {

    class Success<out V>(val value: V) : Result<V, Nothing>() {
        override fun toString() = "Success { $value }"
    }

    class Failure<out F : Throwable>(val failure: F) : Result<Nothing, F>() {
        override fun toString() = "Failure { $failure }"
    }

    companion object {
        @JvmStatic
        fun <V> success(value: V) = Success(value)
        @JvmStatic
        fun <F : Throwable> failure(error: F) = Failure(error)
    }
}
