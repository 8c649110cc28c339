/*
 * Rebuilds a License from the JSON object written by LicenseSerializer, using the same field
 * names. The whole input is first read into a tree so fields can be found in any order. The three
 * timestamps are required numbers, and a missing one aborts with a parse error. The options block
 * is optional. When present, its flags and radioSkips are required, and the other fields fall back
 * to null, empty or zero. When absent, LicenseDefaults supplies options for the offer type.
 */
package app.license;

import app.auth.gateway.GatewayLicenseJsonConfig;
import kotlin.collections.ArraysKt;
import app.json.JsonNodeReader;
import app.util.AppHelpers;
import app.util2.Result;

import com.garlemex.core.auth.license.AudioQualities;
import com.garlemex.core.auth.license.AudioQualitySet;
import com.garlemex.core.auth.license.License;
import com.garlemex.core.auth.license.LicenseOptions;
import com.garlemex.core.auth.license.SoundQuality;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.node.BaseJsonNode;

import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.util.List;

/**
 * Jackson deserializer for {@link License}.
 */
public final class LicenseDeserializer extends StdDeserializer<License> {
    public LicenseDeserializer() {
        super(License.class);
    }

    @Override
    public License deserialize(JsonParser p, DeserializationContext deserializationCtx) throws IOException {
        JsonNode root = p.readValueAsTree();
        JsonNode offerTypeNode = root.get("offerType");
        int offerType;
        // A missing or null offerType becomes 0, and asInt(0) also maps non-numeric text to 0.
        if (offerTypeNode == null || offerTypeNode.isNull()) {
            offerType = 0;
        } else {
            offerType = offerTypeNode.asInt(0);
        }
        // Flags 2 refuses quoted numbers, so each timestamp must be a JSON number. The parse error
        // from JsonNodeReader propagates out of deserialize.
        long serverTimestampMs = JsonNodeReader.getLongOrThrow(root, "serverTimestampMs", false, 2);
        long expirationTimestampMs = JsonNodeReader.getLongOrThrow(root, "expirationTimestampMs", false, 2);
        long deltaWithServerTimestampMs = JsonNodeReader.getLongOrThrow(root, "deltaWithServerTimestampMs", false, 2);
        JsonNode optionsHolder = root.get("options");
        ObjectCodec codec = p.getCodec();
        LicenseOptions options;
        // An explicit "options": null is treated exactly like a missing block.
        if (optionsHolder != null && !optionsHolder.isNull()) {
            long flags = JsonNodeReader.getLongOrThrow(optionsHolder, "flags", false, 2);

            JsonNode ltoken = optionsHolder.get("ltoken");
            if (ltoken != null) {
                if (ltoken.isNull()) ltoken = null;
            }
            // textValue returns null for non-text nodes, so a numeric ltoken is read as a null
            // token.
            String licenseToken = (ltoken != null) ? ltoken.textValue() : null;

            int radioSkips = JsonNodeReader.getIntOrThrow(optionsHolder, "radioSkips", false, 2);

            StreamingGroup streamingGroup;
            // Flags 6 makes the result "" for a missing or non-text value, so text is never null
            // here. Any string other than "sub" or "ads", including the "" written for UNKNOWN,
            // maps to UNKNOWN.
            String text = JsonNodeReader.getTextOrDefault(optionsHolder, "streamingGroup", false, null, 6);
            streamingGroup = text.equals("sub") ? StreamingGroup.SUB
                    : (text.equals("ads")) ? StreamingGroup.ADS
                            : StreamingGroup.UNKNOWN;

            JsonNode limitedOfflinePlaylists = optionsHolder.get("limitedOfflinePlaylists");
            if (limitedOfflinePlaylists != null) {
                if (limitedOfflinePlaylists.isNull()) limitedOfflinePlaylists = null;
            }
            List list;
            if (limitedOfflinePlaylists != null) {
                Result result;
                try {
                    // The codec from the incoming parser reads the subtree, so element conversion
                    // follows that codec's settings. Any error is captured as a failure Result.
                    result = Result.success(codec.readValue(((BaseJsonNode) limitedOfflinePlaylists).traverse(), String[].class));
                } catch (Throwable e) {
                    result = Result.failure(e);
                }
                // A failure Result is handed to getOrDefault with an empty array as its default.
                String[] playlistIds = (String[]) AppHelpers.getOrDefault(result, new String[0]);
                if (playlistIds != null) {
                    list = ArraysKt.asList(playlistIds);
                    if (list == null) {
                        list = CollectionsKt.emptyList();
                    }
                } else {
                    list = CollectionsKt.emptyList();
                }
            } else {
                list = CollectionsKt.emptyList();
            }

            // Each quality is read with flags 6, so a missing key or a non-numeric value gives an
            // empty set (0). The key names, including the odd aq_mobile_download, must match
            // LicenseSerializer exactly.
            AudioQualitySet connectedDeviceStreaming = new AudioQualitySet(
                    JsonNodeReader.getIntOrDefault(optionsHolder, "aq_connectedDeviceStreaming", false, 0, 6));
            AudioQualitySet mobileStreaming = new AudioQualitySet(
                    JsonNodeReader.getIntOrDefault(optionsHolder, "aq_mobileStreaming", false, 0, 6));
            AudioQualitySet wifiDownload = new AudioQualitySet(
                    JsonNodeReader.getIntOrDefault(optionsHolder, "aq_wifiDownload", false, 0, 6));
            AudioQualitySet wifiStreaming = new AudioQualitySet(
                    JsonNodeReader.getIntOrDefault(optionsHolder, "aq_wifiStreaming", false, 0, 6));
            AudioQualitySet mobileDownload = new AudioQualitySet(
                    JsonNodeReader.getIntOrDefault(optionsHolder, "aq_mobile_download", false, 0, 6));
            // The AudioQualities constructor takes its sets in a different order from the reads
            // above: mobileDownload first and connectedDeviceStreaming last.
            AudioQualities audioQualities = new AudioQualities(
                    mobileDownload, mobileStreaming, wifiDownload, wifiStreaming, connectedDeviceStreaming);

            SoundQuality soundQuality = new SoundQuality(new AudioQualitySet(
                    JsonNodeReader.getIntOrDefault(optionsHolder, "soundQuality", false, 0, 6)));

            options = new LicenseOptions(flags, audioQualities, soundQuality, radioSkips, streamingGroup, licenseToken, list);
        } else {
            // missing options fall back to the defaults of the offer type
            options = new LicenseDefaults(offerType, new GatewayLicenseJsonConfig(false)).buildLicenseOptions();
        }

        // offerType is stored both in the License and, through LicenseDefaults, in the fallback
        // options.
        return new License(serverTimestampMs, expirationTimestampMs, deltaWithServerTimestampMs, options, offerType);
    }
}
