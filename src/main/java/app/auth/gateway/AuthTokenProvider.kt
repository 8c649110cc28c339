/*
 * Supplies the decrypted gateway auth token for the current session string. getAuthToken reads
 * that string, passes it through a memoized decrypt function, and reports every failure as
 * EncryptorNotReadyException.
 */
package app.auth.gateway

import android.content.Context
import app.auth.ApiSession
import app.auth.GatewayAuthToken
import app.util.memoizeLast

class AuthTokenProvider private constructor(
    context: Context,
    private val apiSessionProvider: () -> String
) {
    
    /**
     * Built on first access only.
     */
    val authTokenDecryptor: AuthTokenDecryptor by lazy {
        AuthTokenDecryptorProvider(context).invoke()
    }
    
    private val tokenCache: (String) -> GatewayAuthToken = GatewayTokenDecryptFunction(this).memoizeLast()
    
    fun getAuthToken(): GatewayAuthToken {
        try {
            // A new exception is made only when the thrown one is not already an
            // EncryptorNotReadyException, so an existing one is never wrapped twice.
            return tokenCache.invoke(apiSessionProvider.invoke())
        } catch (throwable: Throwable) {
            throw if (throwable is EncryptorNotReadyException) {
                throwable
            } else {
                EncryptorNotReadyException(throwable)
            }
        }
    }
    
    class Factory(private val context: Context) {
        fun create(apiSession: () -> ApiSession): AuthTokenProvider {
            @Suppress("UNCHECKED_CAST")
            return AuthTokenProvider(context, ArlProvider(apiSession) as () -> String)
        }
    }
}
