package app.auth.requests;

import app.api.url.GatewayConfig;
import app.api.url.GatewayRequest;
import app.api.url.RequestParams;

import app.auth.JsonMapper;

import com.fasterxml.jackson.databind.ObjectMapper;

import h.c.b.i_2;

import i.I;
import i.L;
import i.z;

/**
 * Builds a POST mobile_userAuth request. Gateway and session parameters go on the URL, and the
 * email and encrypted password go in the JSON body from EmailLoginBody.
 */
public final class EmailAuthRequestFactory implements GatewayRequest {
    public final GatewayConfig config;
    public final String email;
    public final String password;
    public final String sid;
    public final ObjectMapper objectMapper;

    /**
     * objectMapper may be null only when bit 16 of defaultsMask is set. The null checks run after
     * that substitution, so any other null argument throws.
     */
    public EmailAuthRequestFactory(GatewayConfig config, String email, String password, String sid, ObjectMapper objectMapper, int defaultsMask) {
        // Bit 0x10 set: use the shared object mapper
        if ((defaultsMask & 16) != 0) {
            objectMapper = JsonMapper.mapper;
            i_2.a(objectMapper, "OBJECT_MAPPER");
        }

        if (config == null) {
            i_2.a("config");
            throw null;
        }
        if (email == null) {
            i_2.a("email");
            throw null;
        }
        if (password == null) {
            i_2.a("password");
            throw null;
        }
        if (sid == null) {
            i_2.a("sid");
            throw null;
        }
        if (objectMapper == null) {
            i_2.a("objectMapper");
            throw null;
        }

        this.config = config;
        this.email = email;
        this.password = password;
        this.sid = sid;
        this.objectMapper = objectMapper;
    }

    @Override
    public I buildRequest() {
        GatewayConfig config = this.config;

        RequestParams params = config.params;
        I request = config.getRequest();
        final h.c.a.a_2<L> bodyProvider = new EmailLoginBody(this, params);

        // A null request from config always ends in a throw before any builder is made.
        if (request == null) {
            i_2.a("$this$alter");
            throw null;
        } else {
            I.a_2 builder = new I.a_2(request);
            z.a_2 urlBuilder = request.a.f();
            i_2.a(urlBuilder, "url().newBuilder()");
            if (urlBuilder == null) {
                i_2.a("$receiver");
                throw null;
            }

            // The existing URL scheme is kept. Only the query parameters change.
            urlBuilder.c("network", params.getNetwork());
            urlBuilder.c("api_key", params.getApiKey());
            urlBuilder.c("method", "mobile_userAuth");
            urlBuilder.c("input", "3");
            urlBuilder.c("output", "3");
            // sid is set last. The builder returned here becomes the request URL.
            z.a_2 sidBuilder = urlBuilder.c("sid", sid);
            i_2.a(sidBuilder, "setQueryParameter(TAG__SID, sid)");
            builder.a(sidBuilder.build());
            // The body is created once, here, so the password is encrypted at build time, not at
            // construction.
            builder.b(bodyProvider.b());
            I built = builder.build();
            i_2.a(built, "newBuilder().apply {\n   \u2026PostBody())\n    }.build()");

            return built;
        }
    }
}
