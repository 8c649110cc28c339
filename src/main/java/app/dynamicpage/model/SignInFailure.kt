/*
 * Model for a failed sign-in, with an enum reason that says why it failed.
 */
package app.dynamicpage.model

import app.auth.SignInStrategy

class SignInFailure(signInMethod: SignInStrategy, val reason: SignInFailureReason) : BaseModel() {
    enum class SignInFailureReason {
        NETWORK_FAILURE,
        INVALID_CREDENTIALS,
        NO_USER_RIGHTS,
        UNKNOWN
    }
}
