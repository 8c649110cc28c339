/*
 * Builds the JSON POST body for the arl-based auto-login. The body holds device details from
 * RequestParams, the encrypted device serial, and the account id and arl taken from the owning
 * UserAutologRequestFactory. UserAutologRequestFactory.buildRequest creates one per call and
 * invokes it when attaching the body.
 */
package app.auth.requests;

import app.api.url.RequestParams;

import app.util.AppHelpers;

import com.fasterxml.jackson.databind.node.ObjectNode;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ArlLoginBody extends Lambda implements kotlin.jvm.functions.Function0 {
    public final UserAutologRequestFactory request;
    public final RequestParams deviceInfo;

    public ArlLoginBody(UserAutologRequestFactory request, RequestParams deviceInfo) {
        super(0);
        this.request = request;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Reaches the config through the static getConfig accessor twice, but config is a final field,
     * so the encryptor and the serial come from one object. The arl and account id go in as
     * stored; only the serial is encrypted.
     */
    @Override
    public Object invoke() {
        final MediaType mediaType = MediaType.parse("application/json");
        final ObjectNode jsonNode = this.request.objectMapper.createObjectNode();
        Intrinsics.checkExpressionValueIsNotNull(jsonNode, "objectMapper.createObjectNode()");
        AppHelpers.putDeviceInfo(jsonNode, this.deviceInfo);
        jsonNode
                .put("device_serial",
                        UserAutologRequestFactory
                                .getConfig(this.request).paramsEncryptor.encrypt(UserAutologRequestFactory.getConfig(this.request).params.getDeviceSerial()));
        jsonNode.put("ACCOUNT_ID", this.request.userId);
        jsonNode.put("arl", this.request.arl);
        final RequestBody body = RequestBody.create(mediaType, jsonNode.toString());
        Intrinsics.checkExpressionValueIsNotNull(body, "RequestBody.create(Media\u2026             .toString())");
        return body;
    }
}
