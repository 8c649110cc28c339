/*
 * Rebuilds an ApiSession from the JSON object written by ApiSessionJsonSerializer by reading the
 * whole object as a tree and pulling fields by name. Missing or non-text fields fall back to
 * defaults instead of failing: an empty token and sid, and the NEED_REFRESH state. A UserSession
 * is built only when userId is present and non-null and a license object parses; otherwise the
 * session has no user.
 */
package app.auth;

import com.garlemex.core.auth.UserSession;
import com.garlemex.core.auth.license.License;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.node.TreeTraversingParser;

import java.io.IOException;

/**
 * [StdDeserializer] for [ApiSession].
 */
public final class ApiSessionDeserializer extends StdDeserializer<ApiSession> {

    public ApiSessionDeserializer() {
        super(ApiSession.class);
    }

    @Override
    public ApiSession deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        final ObjectCodec codec;
        final JsonNode root;
        if (jp == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        codec = jp.getCodec();
        // Reading the tree consumes the whole object, so every later lookup uses root rather than
        // the parser.
        root = (JsonNode) jp.readValueAsTree();
        final UserSession sessionUser;
        JsonNode userId = root.get("userId");
        if (userId != null && !userId.isNull()) {
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(root, "root");
            JsonNode licenseNode = root.get("license");
            final License license;
            if (licenseNode != null) {
                if (licenseNode.isNull()) {
                    Logger.logDebug("ApiSessionDeserializer", "Error when deserializing license: null node");
                    license = null;
                } else {
                    // The license subtree is parsed through a tree parser bound to the same codec,
                    // so License is read with the mapper's own configuration.
                    final JsonParser parserLicense = new TreeTraversingParser(licenseNode, codec);
                    License it;
                    try {
                        it = parserLicense.readValueAs(License.class);
                    } catch (IOException e) {
                        Logger.logDebug("ApiSessionDeserializer", "Error when deserializing license ", licenseNode);
                        Logger.debug("ApiSessionDeserializer", e);
                        it = null;
                    }
                    license = it;
                }
            } else {
                license = null;
            }
            // Example: userId "42" with a valid license and no arl field gives UserSession("42",
            // "", license).
            if (license != null) {
                JsonNode arl = root.get("arl");//arl might be absent
                String arlValue = arl != null ? arl.textValue() : null;
                sessionUser = new UserSession(userId.asText(), arlValue != null ? arlValue : "", license);
            } else {
                sessionUser = null;
            }
        } else {
            sessionUser = null;
        }

        JsonNode gatewayAuthToken = root.get("gatewayAuthToken");
        // textValue() yields null for non-text nodes, so a numeric token also becomes the empty
        // string.
        String gatewayAuthToken1 = gatewayAuthToken != null ? gatewayAuthToken.textValue() : null;
        if (gatewayAuthToken1 == null) {
            gatewayAuthToken1 = "";
        }

        // The session id is stored under the key gatewayApiToken, matching the serializer.
        JsonNode gatewayApiToken = root.get("gatewayApiToken");

        final String sid = gatewayApiToken != null ? gatewayApiToken.textValue() : null;

        JsonNode apiStateNode = root.get("api_state");
        String apiStateString = apiStateNode != null ? apiStateNode.textValue() : null;
        // valueOf needs the exact constant name; a name that matches no constant throws
        // IllegalArgumentException.
        SessionState state = apiStateString != null ? SessionState.valueOf(apiStateString) : null;

        ApiSession apiSession = new ApiSession(
                gatewayAuthToken1,
                sid != null ? sid : "",
                state != null ? state : SessionState.NEED_REFRESH,
                sessionUser);

        return apiSession;
    }
}
