/*
 * Decides whether a session needs a new gateway token and, if so, fetches one and returns an
 * updated copy of the session.
 */
package app.auth.gateway

import app.api.url.ApiService
import app.auth.ApiSession
import app.auth.JsonMapper
import app.auth.Logger
import app.auth.SessionState
import com.garlemex.core.auth.api.gateway.GatewayJsonApiAuthResult
import com.fasterxml.jackson.databind.ObjectMapper
import okhttp3.OkHttpClient

class GatewayAuthChain @JvmOverloads constructor(
    gatewayApi: ApiService, 
    jsonResultBuilder: GatewayJsonResultBuilder, 
    okHttpClient: OkHttpClient, 
    objectMapper: ObjectMapper = JsonMapper.mapper
) {
    
    /**
     * jsonApiAuthResult is null when the call was skipped.
     */
    data class Result(
        val apiSession: ApiSession,
        val jsonApiAuthResult: GatewayJsonApiAuthResult?
    )
    
    // Creates a fresh call on every request
    private val apiAuthCall: () -> ApiAuthCall = {
        ApiAuthCall(GatewayApiDelegate(gatewayApi, gatewayApi.sessionStore), jsonResultBuilder, objectMapper, okHttpClient)
    }
    
    fun authenticate(originalApiSession: ApiSession): Result {
        // Both must hold to skip: a session that needs refresh, or one with an empty token, always
        // triggers the call.
        if (!originalApiSession.needsRefresh() && originalApiSession.gatewayAuthToken.isNotEmpty()) {
            Logger.info("GatewayAuthChain", "mobile_auth not needed, skipping it")
            return Result(originalApiSession, null)
        }
        
        Logger.info("GatewayAuthChain", "mobile_auth needed, requesting")

        val tokenResult = apiAuthCall().fetchAuthToken()
        // The copy carries the newly fetched encrypted token and the state NEED_REFRESH, and every
        // other argument is passed as written.
        val apiSession = ApiSession.copy(
            originalApiSession, tokenResult.encryptedAuthToken, null, SessionState.NEED_REFRESH, null, 10
        )

        return Result(apiSession, tokenResult.jsonResult)
    }
}
