/*
 * Builds the email and password login request for the gateway. The constructor may swap in the
 * shared JsonMapper and rejects any null argument. buildRequest copies the config's base request,
 * sets the mobile_userAuth query parameters and the session id, and posts the JSON produced by an
 * EmailLoginBody bound to this factory. EmailLoginBody reads this factory's fields directly.
 */
package app.auth.requests;

import app.api.url.GatewayConfig;
import app.api.url.GatewayRequest;
import app.api.url.RequestParams;

import app.auth.JsonMapper;

import com.fasterxml.jackson.databind.ObjectMapper;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.HttpUrl;

public final class EmailAuthRequestFactory implements GatewayRequest {
    public final GatewayConfig config;
    public final String email;
    public final String password;
    public final String sid;
    public final ObjectMapper objectMapper;

    /**
     * defaultsMask is checked before the null checks, so with bit 0x10 a null objectMapper
     * argument is accepted and replaced. With mask 0, for example, a null mapper fails below with
     * a NullPointerException naming objectMapper.
     */
    public EmailAuthRequestFactory(GatewayConfig config, String email, String password, String sid, ObjectMapper objectMapper, int defaultsMask) {
        // Bit 0x10 set: use the shared object mapper
        if ((defaultsMask & 16) != 0) {
            objectMapper = JsonMapper.mapper;
            Intrinsics.checkExpressionValueIsNotNull(objectMapper, "OBJECT_MAPPER");
        }

        // Arguments are checked in declaration order, and the first null one aborts construction
        // before any field is assigned.
        if (config == null) {
            Intrinsics.throwJavaNpe("config");
            throw null;
        }
        if (email == null) {
            Intrinsics.throwJavaNpe("email");
            throw null;
        }
        if (password == null) {
            Intrinsics.throwJavaNpe("password");
            throw null;
        }
        if (sid == null) {
            Intrinsics.throwJavaNpe("sid");
            throw null;
        }
        if (objectMapper == null) {
            Intrinsics.throwJavaNpe("objectMapper");
            throw null;
        }

        this.config = config;
        this.email = email;
        this.password = password;
        this.sid = sid;
        this.objectMapper = objectMapper;
    }

    @Override
    public Request buildRequest() {
        GatewayConfig config = this.config;

        RequestParams params = config.params;
        Request request = config.getRequest();
        // The provider is only created here; it runs when posting, after the URL is complete.
        final kotlin.jvm.functions.Function0<RequestBody> bodyProvider = new EmailLoginBody(this, params);

        if (request == null) {
            Intrinsics.throwJavaNpe("$this$alter");
            throw null;
        } else {
            Request.Builder builder = request.newBuilder();
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            Intrinsics.checkExpressionValueIsNotNull(urlBuilder, "url().newBuilder()");
            if (urlBuilder == null) {
                Intrinsics.throwJavaNpe("$receiver");
                throw null;
            }

            // setQueryParameter replaces any existing value of the same name, so parameters
            // already on the base URL are overwritten, not duplicated.
            urlBuilder.setQueryParameter("network", params.getNetwork());
            urlBuilder.setQueryParameter("api_key", params.getApiKey());
            urlBuilder.setQueryParameter("method", "mobile_userAuth");
            urlBuilder.setQueryParameter("input", "3");
            urlBuilder.setQueryParameter("output", "3");
            HttpUrl.Builder sidBuilder = urlBuilder.setQueryParameter("sid", sid);
            Intrinsics.checkExpressionValueIsNotNull(sidBuilder, "setQueryParameter(TAG__SID, sid)");
            builder.url(sidBuilder.build());
            builder.post(bodyProvider.invoke());
            Request built = builder.build();
            Intrinsics.checkExpressionValueIsNotNull(built, "newBuilder().apply {\n   \u2026PostBody())\n    }.build()");

            return built;
        }
    }
}
