/*
 * Turns the "results" JSON of a sign-in into a UserAuthResult. It reads the user fields and the
 * PREMIUM.RANDOM ciphertext, then decrypts that through LicenseDecryptor using DESCRIPTION and the
 * device serial. The license JSON is parsed with the DEVICE_ALREADY_LINKED flag, and the gateway
 * result is built from the same node. An IOException while reading is rethrown as
 * IllegalArgumentException.
 */
package app.auth.gateway;

import com.garlemex.core.auth.api.gateway.GatewayJsonUserAuthResult;
import com.garlemex.core.auth.license.License;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.BaseJsonNode;
import com.fasterxml.jackson.databind.node.TreeTraversingParser;

import app.json.JsonNodeReader;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class UserAuthResultParser {
    public final String deviceSerial;
    public final GatewayJsonResultBuilder jsonResultBuilder;
    public final GatewayLicenseParser gatewayLicenseDeserializer;
    public final LicenseDecryptor licenseDecryptor;

    public UserAuthResultParser(GatewayJsonResultBuilder jsonResultBuilder, GatewayLicenseParser gatewayLicenseDeserializer, LicenseDecryptor licenseDecryptor, String deviceSerial) {
        Intrinsics.checkParameterIsNotNull(jsonResultBuilder, "jsonResultBuilder");
        Intrinsics.checkParameterIsNotNull(gatewayLicenseDeserializer, "gatewayLicenseDeserializer");
        Intrinsics.checkParameterIsNotNull(licenseDecryptor, "licenseDecryptor");
        Intrinsics.checkParameterIsNotNull(deviceSerial, "deviceSerial");
        this.jsonResultBuilder = jsonResultBuilder;
        this.gatewayLicenseDeserializer = gatewayLicenseDeserializer;
        this.licenseDecryptor = licenseDecryptor;
        this.deviceSerial = deviceSerial;
    }

    public final UserAuthResult parse(JsonParser parser) {
        Boolean bool;
        Intrinsics.checkParameterIsNotNull(parser, "parser");
        try {
            // The parser is consumed once into a tree, so several fields and a second parser over
            // the same node can be read from it.
            JsonNode node = (JsonNode) parser.readValueAsTree();
            Intrinsics.checkExpressionValueIsNotNull(node, "node");
            // USER_ID and PREMIUM go through the OrThrow readers, while the other text fields use
            // getTextWithFlags with flag value 2.
            String textOrThrow = JsonNodeReader.getTextOrThrow(node, "USER_ID", false);
            String textWithFlags = JsonNodeReader.getTextWithFlags(node, "BLOG_NAME", false, 2);
            String textWithFlags2 = JsonNodeReader.getTextWithFlags(node, "ARL", false, 2);
            String textWithFlags3 = JsonNodeReader.getTextWithFlags(node, "EMAIL", false, 2);
            String textWithFlags4 = JsonNodeReader.getTextWithFlags(node, "DESCRIPTION", false, 2);
            String textWithFlags5 = JsonNodeReader.getTextWithFlags(JsonNodeReader.getNodeOrThrow(node, "PREMIUM"), "RANDOM", false, 2);
            // A missing DEVICE_ALREADY_LINKED field, or one that converts to null, defaults to
            // false; otherwise the node is converted to a boolean with the parser's codec.
            JsonNode jsonNode = node.get("DEVICE_ALREADY_LINKED");
            if (jsonNode == null || (bool = (Boolean) new TreeTraversingParser((BaseJsonNode) jsonNode, parser.getCodec()).readValueAs(Boolean.TYPE)) == null) {
                bool = false;
            }
            boolean booleanValue = bool.booleanValue();
            LicenseDecryptor licenseDecryptor2 = this.licenseDecryptor;
            // RANDOM is passed as the ciphertext and DESCRIPTION as the first key input, matching
            // the parameter order of decrypt.
            String licenseJson = licenseDecryptor2.decrypt(textWithFlags5, textWithFlags4, this.deviceSerial);
            GatewayLicenseJsonConfig gatewayLicenseJsonConfig = new GatewayLicenseJsonConfig(booleanValue);
            GatewayLicenseParser gatewayLicenseParser = this.gatewayLicenseDeserializer;
            GatewayLicenseJson gatewayLicenseJson = new GatewayLicenseJson(licenseJson, gatewayLicenseJsonConfig);
            License parse = gatewayLicenseParser.parse(gatewayLicenseJson);
            GatewayJsonResultBuilder gatewayJsonResultBuilder = this.jsonResultBuilder;
            ObjectCodec codec = parser.getCodec();
            Intrinsics.checkExpressionValueIsNotNull(codec, "parser.codec");
            // A fresh tree parser over the whole node is needed because readValueAsTree already
            // consumed the original parser.
            JsonParser createTreeParser = JsonNodeReader.createTreeParser(node, codec);
            Intrinsics.checkExpressionValueIsNotNull(createTreeParser, "node.traverseWithCodec(parser.codec)");
            GatewayJsonUserAuthResult buildUserAuthResult = gatewayJsonResultBuilder.buildUserAuthResult(createTreeParser);
            // Positional order is userId, blogName, email, arl; textWithFlags3 holds EMAIL and
            // textWithFlags2 holds ARL, so the variable numbering does not follow the argument
            // order.
            UserAuthResult userAuthResult = new UserAuthResult(textOrThrow, textWithFlags, textWithFlags3, textWithFlags2, parse, buildUserAuthResult);
            return userAuthResult;
        } catch (IOException e) {
            // IOException is unchecked from here on, so callers see parse failures as
            // IllegalArgumentException with the IOException as cause.
            throw new IllegalArgumentException(e);
        }
    }
}
