/*
 * Builds the JSON body for email login from the owning EmailAuthRequestFactory. It holds device
 * details, the device serial encrypted with the config's paramsEncryptor, the email as given, and
 * the password encrypted with the same encryptor.
 */
package app.auth.requests;

import app.api.url.GatewayConfig;
import app.api.url.RequestParams;

import app.util.AppHelpers;

import com.fasterxml.jackson.databind.node.ObjectNode;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class EmailLoginBody extends Lambda implements kotlin.jvm.functions.Function0 {
    public final EmailAuthRequestFactory request;
    public final RequestParams deviceInfo;

    public EmailLoginBody(EmailAuthRequestFactory request, RequestParams deviceInfo) {
        super(0);
        this.request = request;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Only the serial and the password pass through paramsEncryptor; the mail field is sent as
     * stored. Every call builds a new RequestBody from the node's toString output, typed
     * application/json.
     */
    @Override
    public Object invoke() {
        MediaType mediaType = MediaType.parse("application/json");
        ObjectNode jsonNode = this.request.objectMapper.createObjectNode();
        Intrinsics.checkExpressionValueIsNotNull(jsonNode, "objectMapper.createObjectNode()");
        AppHelpers.putDeviceInfo(jsonNode, deviceInfo);
        GatewayConfig config = this.request.config;
        jsonNode.put("device_serial", config.paramsEncryptor.encrypt(config.params.getDeviceSerial()));
        jsonNode.put("mail", this.request.email);
        EmailAuthRequestFactory factory = this.request;
        jsonNode.put("password", factory.config.paramsEncryptor.encrypt(factory.password));
        RequestBody body = RequestBody.create(mediaType, jsonNode.toString());
        Intrinsics.checkExpressionValueIsNotNull(body, "RequestBody.create(Media\u2026             .toString())");
        return body;
    }
}
