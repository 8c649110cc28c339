/*
 * Holds either a value or an AuthException2, with getters that throw when read from the wrong
 * state. failure wraps any other Throwable in AuthException2.
 */
package app.auth

class Result<T> private constructor(
        private val data: T?,
        private val error: AuthException2?
) {

    val isError2: Boolean
        get() = error != null

    /// Returns the function result in case of success.
    /// Will throw if the state is an error.
    val value: T
        get() {
            if (isError2)
                throw IllegalStateException("This is an error. Check isSuccess() first")

            return data!!
        }

    /**
     * A success built from null has neither data nor error, so both this getter and value end in a
     * NullPointerException.
     */
    val exception: AuthException2
        get() {
            if (data != null)
                throw IllegalStateException("This is a success. Check isError() first")

            return error!!
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val result = other as Result<*>?

        return if (data != result!!.data) {
            false
        } else error == result.error
    }

    override fun hashCode(): Int {
        // Equal results hash alike because both equals and hashCode use data and error; for
        // example, data hash 5 and no error give 31 * 5 + 0 = 155.
        var result = data?.hashCode() ?: 0
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Result(data=$data, error=$error)"
    }

    companion object {

        @JvmStatic
        fun <T> success(returnValue: T): Result<T> {
            return Result(returnValue, null)
        }

        @JvmStatic
        fun <T> failure(error: Throwable): Result<T> {
            return if (error is AuthException2) {
                Result(null, error)
            } else Result(null, AuthException2(error))
        }
    }

}
