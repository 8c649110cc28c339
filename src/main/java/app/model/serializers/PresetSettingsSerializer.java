/*
 * Jackson serializer that writes AudioSettings as an object with default_preset,
 * default_download_on_mobile_network, presets and connected_device_streaming_preset, in that
 * order.
 */
package app.model.serializers;

import app.dynamicpage.model.AudioSettings;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

public final class PresetSettingsSerializer extends StdSerializer<AudioSettings> {

    public PresetSettingsSerializer() {
        super(AudioSettings.class);
    }

    @Override
    public void serialize(AudioSettings audioSettings, JsonGenerator jgen, SerializerProvider provider) throws IOException {
        // A null generator writes nothing, and a null provider writes just {}. A null
        // audioSettings writes all four keys with null values.
        if (jgen != null) {
            jgen.writeStartObject();
            if (provider != null) {
                provider.defaultSerializeField("default_preset", audioSettings == null ? null : audioSettings.defaultPreset, jgen);
            }
            if (provider != null) {
                // The primitive flag is boxed so that a null settings object can emit null for
                // this key; otherwise the key holds true or false.
                provider.defaultSerializeField("default_download_on_mobile_network", audioSettings == null ? null : Boolean.valueOf(audioSettings.downloadOnMobileNetwork), jgen);
            }
            if (provider != null) {
                // The presets value and both preset fields are written by whatever serializer the
                // provider finds for their runtime types.
                provider.defaultSerializeField("presets", audioSettings == null ? null : audioSettings.presets, jgen);
            }
            if (provider != null) {
                provider.defaultSerializeField("connected_device_streaming_preset", audioSettings == null ? null : audioSettings.connectedDeviceStreamingPreset, jgen);
            }
            jgen.writeEndObject();
        }
    }
}
