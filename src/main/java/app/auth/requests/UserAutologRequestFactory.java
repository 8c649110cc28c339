/*
 * Builds the auto-login request from a stored user id and arl value. The constructor resolves the
 * shared mapper from defaultsMask and rejects null arguments. buildRequest copies the config's
 * base request and sets the mobile_userAutolog method, input and output format 3, and the session
 * id. It then posts the body from an ArlLoginBody, which reads this factory's fields and reaches
 * the config through getConfig.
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

public final class UserAutologRequestFactory implements GatewayRequest
{
    public final GatewayConfig config;
    public final String userId;
    public final String arl;
    public final String sid;
    public final ObjectMapper objectMapper;

    /**
     * With bit 0x10 set, the objectMapper argument is discarded even when non-null; for example,
     * mask 0x10 plus a caller's mapper still yields JsonMapper.mapper. Without that bit, a null
     * mapper is rejected below.
     */
    public UserAutologRequestFactory(GatewayConfig config, String userId, String arl, String sid, ObjectMapper objectMapper, int defaultsMask) {
        // Bit 0x10 set: use the shared object mapper
        if ((defaultsMask & 16)  != 0) {
            objectMapper = JsonMapper.mapper;
            Intrinsics.checkExpressionValueIsNotNull(objectMapper, "OBJECT_MAPPER");
        }

        if (config == null) {
            Intrinsics.throwJavaNpe("config");
            throw null;
        }
        if (userId == null) {
            Intrinsics.throwJavaNpe("userId");
            throw null;
        }
        if (arl == null) {
            Intrinsics.throwJavaNpe("arl");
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
        this.userId = userId;
        this.arl = arl;
        this.sid = sid;
        this.objectMapper = objectMapper;
    }

    /**
     * Static accessor that ArlLoginBody uses to reach the config. It does not check factory, so a
     * null argument raises NullPointerException.
     */
    public static final GatewayConfig getConfig(UserAutologRequestFactory factory) {
        return factory.config;
    }

    @Override
    public Request buildRequest() {
        final GatewayConfig config = this.config;

        final RequestParams params = config.params;
        Request request = config.getRequest();
        final kotlin.jvm.functions.Function0<RequestBody> bodyProvider = new ArlLoginBody(this, params);

        if (request == null) {
            Intrinsics.throwJavaNpe("$this$alter");
            throw null;
        }
        // newBuilder copies the request, so the config's base request stays unchanged and only the
        // copy gets the new URL and body.
        Request.Builder builder = request.newBuilder();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        Intrinsics.checkExpressionValueIsNotNull(urlBuilder, "url().newBuilder()");
        if (urlBuilder == null) {
            Intrinsics.throwJavaNpe("$receiver");
            throw null;
        }
        urlBuilder.setQueryParameter("network", params.getNetwork());
        urlBuilder.setQueryParameter("api_key", params.getApiKey());
        urlBuilder.setQueryParameter("method", "mobile_userAutolog");
        urlBuilder.setQueryParameter("input", "3");
        urlBuilder.setQueryParameter("output", "3");
        HttpUrl.Builder sidBuilder = urlBuilder.setQueryParameter("sid", sid);
        Intrinsics.checkExpressionValueIsNotNull(sidBuilder, "setQueryParameter(TAG__SID, sid)"); builder.url(sidBuilder.build());
        // ArlLoginBody builds a new body on every invoke, so each buildRequest call serialises the
        // current fields afresh.
        builder.post(bodyProvider.invoke());

        Request built = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(built, "newBuilder().apply {\n   \u2026PostBody())\n    }.build()");

        return built;
    }
}
