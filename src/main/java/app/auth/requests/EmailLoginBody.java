package app.auth.requests;

import app.api.url.GatewayConfig;
import app.api.url.RequestParams;

import app.util.AppHelpers;

import com.fasterxml.jackson.databind.node.ObjectNode;

import h.c.b.i_2;
import h.c.b.j_2;

import i.B;
import i.L;

/**
 * Builds the JSON POST body for mobile_userAuth from device info and the factory's credentials.
 */
public final class EmailLoginBody extends j_2 implements h.c.a.a_2 {
    public final EmailAuthRequestFactory request;
    public final RequestParams deviceInfo;

    public EmailLoginBody(EmailAuthRequestFactory request, RequestParams deviceInfo) {
        super(0);
        this.request = request;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public Object b() {
        B mediaType = B.b("application/json");
        ObjectNode jsonNode = this.request.objectMapper.createObjectNode();
        i_2.a(jsonNode, "objectMapper.createObjectNode()");
        AppHelpers.putDeviceInfo(jsonNode, deviceInfo);
        GatewayConfig config = this.request.config;
        // The device id is encrypted with the same paramsEncryptor that is later used for the
        // password.
        jsonNode.put("device_serial", config.paramsEncryptor.encrypt(config.params.getDeviceId()));
        // mail is put into the body as given, while device_serial and password are encrypted.
        jsonNode.put("mail", this.request.email);
        EmailAuthRequestFactory factory = this.request;
        jsonNode.put("password", factory.config.paramsEncryptor.encrypt(factory.password));
        // Jackson's ObjectNode keeps insertion order, so the order of the puts above fixes the
        // field order in the body.
        L body = L.a(mediaType, jsonNode.toString());
        i_2.a(body, "RequestBody.create(Media\u2026             .toString())");
        return body;
    }
}
