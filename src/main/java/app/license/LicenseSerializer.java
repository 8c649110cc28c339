/*
 * Writes a License as one JSON object. It holds the three timestamps, the offer type and a nested
 * options object, under the field names LicenseDeserializer reads back. A null license is written
 * as JSON null.
 */
package app.license;

import com.garlemex.core.auth.license.AudioQualities;
import com.garlemex.core.auth.license.AudioQualitySet;
import com.garlemex.core.auth.license.License;
import com.garlemex.core.auth.license.LicenseOptions;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import kotlin.NoWhenBranchMatchedException;

import java.io.IOException;

public final class LicenseSerializer extends StdSerializer<License> {

    public LicenseSerializer() {
        super(License.class);
    }

    @Override
    public void serialize(License license, JsonGenerator jg, SerializerProvider serializerProvider) throws IOException {
        // The caller may pass a null license; it becomes JSON null instead of an empty object.
        if (license != null) {
            jg.writeStartObject();
            jg.writeFieldName("serverTimestampMs");
            jg.writeNumber(license.serverTimestampMs);
            jg.writeFieldName("expirationTimestampMs");
            jg.writeNumber(license.expirationTimestampMs);
            jg.writeFieldName("deltaWithServerTimestampMs");
            jg.writeNumber(license.deltaWithServerTimestampMs);
            jg.writeFieldName("offerType");
            jg.writeNumber(license.offerType);

            LicenseOptions options = license.options;
            jg.writeFieldName("options");
            jg.writeStartObject();
            jg.writeFieldName("flags");
            jg.writeNumber(options.optionsFlags);
            // A null token is written as JSON null, and the deserializer turns that null back into
            // a null token.
            jg.writeStringField("ltoken", options.licenseToken);
            jg.writeFieldName("radioSkips");
            jg.writeNumber(options.radioSkips);
            String streamingGroup;
            StreamingGroup group = options.streamingGroup;
            // A null streamingGroup makes this enum switch throw a NullPointerException. The
            // default branch covers only constants beyond the three handled here.
            switch(group) {
                case ADS:
                    streamingGroup = "ads";
                    break;
                case SUB:
                    streamingGroup = "sub";
                    break;
                case UNKNOWN:
                    // UNKNOWN is written as "", which the deserializer maps back to UNKNOWN.
                    streamingGroup = "";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            jg.writeStringField("streamingGroup", streamingGroup);

            jg.writeFieldName("limitedOfflinePlaylists");
            jg.writeStartArray();
            // Every playlist id is written as a string array element, which the deserializer reads
            // back as String[].
            for (String pid : (Iterable<String>) options.limitedOfflinePlaylistsId) {
                jg.writeString(pid);
            }
            jg.writeEndArray();

            AudioQualities licenseAudioQualities = options.audioQualities;
            this.writeQualityField(jg, "aq_connectedDeviceStreaming", licenseAudioQualities.connectedDeviceStreaming);
            this.writeQualityField(jg, "aq_mobile_download", licenseAudioQualities.mobileDownload);
            this.writeQualityField(jg, "aq_mobileStreaming", licenseAudioQualities.mobileStreaming);
            this.writeQualityField(jg, "aq_wifiDownload", licenseAudioQualities.wifiDownload);
            this.writeQualityField(jg, "aq_wifiStreaming", licenseAudioQualities.wifiStreaming);
            this.writeQualityField(jg, "soundQuality", options.soundQuality.quality);

            // The first call closes the nested options object and the second closes the license
            // object; they must stay paired with the two writeStartObject calls.
            jg.writeEndObject();
            jg.writeEndObject();
        } else {
            jg.writeNull();
        }
    }

    /**
     * Writes the set's raw bit mask as a plain integer. The deserializer wraps it in a new
     * AudioQualitySet again.
     */
    public void writeQualityField(JsonGenerator jg, String fieldName, AudioQualitySet qs) throws IOException {
        int qualityFlags = qs.qualityFlags;
        jg.writeFieldName(fieldName);
        jg.writeNumber(qualityFlags);
    }
}
