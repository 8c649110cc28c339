/*
 * Requests an auth token over HTTP and returns the token text with a result object built from the
 * same JSON. fetchAuthToken runs the request synchronously and rejects a failed status or a
 * missing body. It then parses the body into a tree, raises any API error the body carries, and
 * reads "results"."TOKEN". ApiException and NetworkException are rethrown as they are, and any
 * other exception is wrapped in a NetworkException.
 */
package app.auth.gateway

import api.error.ApiErrorParser
import api.error.ApiException
import app.auth.Logger
import app.auth.network.NetworkException
import app.json.JsonNodeReader
import com.garlemex.core.auth.api.gateway.GatewayJsonApiAuthResult
import com.fasterxml.jackson.databind.ObjectMapper
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class ApiAuthCall(
    private val gatewayApi: GatewayApi,
    private val jsonResultBuilder: GatewayJsonResultBuilder,
    private val objectMapper: ObjectMapper,
    private val okHttpClient: OkHttpClient
) {
    
    data class Result(
        val encryptedAuthToken: String,
        val jsonResult: GatewayJsonApiAuthResult
    )
    
    fun fetchAuthToken(): Result {
        try {
            Logger.info("GatewayApiAuthCall", "requesting apiAuth...")
            // The cast fails for any GatewayApi that is not a GatewayApiDelegate, and the
            // catch-all at the end wraps that failure into a NetworkException.
            val request: Request = (gatewayApi as GatewayApiDelegate).currentUser
            val response: Response = okHttpClient.newCall(request).execute()
            
            if (!response.isSuccessful) {
                response.close()
                throw NetworkException("call to mobile_auth failed, received status code" + response.code(), null, 2)
            }
            
            val responseBody = response.body()
            if (responseBody == null) {
                throw NetworkException("call to mobile_auth failed, received null body", null, 2)
            }
            
            val responseJson = objectMapper.readTree(responseBody.string())
            
            // An error payload sent with a successful HTTP status is thrown here, before the token
            // is looked for.
            ApiErrorParser().apply {
                parseAndThrow(JsonNodeReader.createInitializedParser(responseJson, objectMapper))
            }
            
            val resultsNode = responseJson["results"]
            // A missing "results" object and a missing "TOKEN" field both end at the elvis throw
            // below.
            resultsNode?.get("TOKEN")?.asText()?.let { authToken ->
                Logger.info("GatewayApiAuthCall", "Received auth Token")
                val jsonApiAuthResult = jsonResultBuilder.buildApiAuthResult(
                    JsonNodeReader.createTreeParser(resultsNode, objectMapper)
                )
                // The builder reads only the "results" subtree, not the whole response.
                return Result(authToken, jsonApiAuthResult)
            } ?: throw NetworkException("cannot find auth token in $responseJson", null, 2)
            
        } catch (e: ApiException) {
            throw e
        } catch (e: NetworkException) {
            throw e
        } catch (e: Exception) {
            throw NetworkException(null, e, 1)
        }
    }
}
