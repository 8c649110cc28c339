/*
 * Creates an ApiAuthCall each time it is invoked. Every invoke wraps the stored ApiService and its
 * session store in a new GatewayApiDelegate, then passes along the JSON result builder, mapper and
 * client.
 */
package app.auth.gateway;

import app.api.url.ApiService;

import com.fasterxml.jackson.databind.ObjectMapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

public final class UserAuthProviderFactory extends Lambda<Object> implements Function0<Object> {
    public final ApiService gatewayClient;
    public final GatewayJsonResultBuilder jsonResultBuilder;
    public final ObjectMapper objectMapper;
    public final OkHttpClient okHttpClient;

    @Override
    public final Object invoke() {
        return new ApiAuthCall(new GatewayApiDelegate(this.gatewayClient, this.gatewayClient.getSessionStore()), this.jsonResultBuilder, this.objectMapper, this.okHttpClient);
    }

    public UserAuthProviderFactory(ApiService apiService, GatewayJsonResultBuilder gatewayJsonResultBuilder, ObjectMapper objectMapper2, OkHttpClient e) {
        // super(0) gives the Lambda base an arity of zero, matching Function0's no-argument
        // invoke.
        super(0);
        this.gatewayClient = apiService;
        this.jsonResultBuilder = gatewayJsonResultBuilder;
        this.objectMapper = objectMapper2;
        this.okHttpClient = e;
    }
}
