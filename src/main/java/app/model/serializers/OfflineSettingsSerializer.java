/*
 * Jackson serializer that writes an AudioPreset as one JSON object with snake_case keys in a fixed
 * order: mobile_download, mobile_streaming, wifi_download, wifi_streaming, id, title, description.
 */
package app.model.serializers;

import app.dynamicpage.model.AudioPreset;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

public final class OfflineSettingsSerializer extends StdSerializer<AudioPreset> {

    public OfflineSettingsSerializer() {
        super(AudioPreset.class);
    }

    @Override
    public void serialize(AudioPreset audioPreset, JsonGenerator jgen, SerializerProvider provider) throws IOException {
        // A null generator produces no output at all, and a null provider produces just {}.
        if (jgen != null) {
            jgen.writeStartObject();
            if (provider != null) {
                // Each value goes through the provider's default serializer for its runtime type.
                // A null AudioPreset therefore gives all seven keys with null values, for example
                // {"mobile_download":null, … ,"description":null}.
                provider.defaultSerializeField("mobile_download", audioPreset == null ? null : audioPreset.mobileDownload, jgen);
            }
            if (provider != null) {
                provider.defaultSerializeField("mobile_streaming", audioPreset == null ? null : audioPreset.mobileStreaming, jgen);
            }
            if (provider != null) {
                provider.defaultSerializeField("wifi_download", audioPreset == null ? null : audioPreset.wifiDownload, jgen);
            }
            if (provider != null) {
                provider.defaultSerializeField("wifi_streaming", audioPreset == null ? null : audioPreset.wifiStreaming, jgen);
            }
            if (provider != null) {
                provider.defaultSerializeField("id", audioPreset == null ? null : audioPreset.id, jgen);
            }
            if (provider != null) {
                provider.defaultSerializeField("title", audioPreset == null ? null : audioPreset.title, jgen);
            }
            if (provider != null) {
                provider.defaultSerializeField("description", audioPreset == null ? null : audioPreset.description, jgen);
            }
            jgen.writeEndObject();
        }
    }
}
