/*
 * Fills a Device from one JSON object. Names, serial identifiers, OS and type are read as strings,
 * while DATE and LAST_CONNECTION go through the injected date deserializer. An unknown key, or a
 * value with no current field name, makes readField return false, so the inherited loop skips that
 * value.
 */
package app.data.json;

import app.data.model.Device;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * A deserializer for {@link Device} objects
 */
public class DeviceDeserializer extends ObjectDeserializer<Device> {
    public final JsonDeserializer<Long> dateDeserializer;

    /**
     * Constructs an DeviceDeserializer
     * @param dateDeserializer the date deserializer
     */
    public DeviceDeserializer(JsonDeserializer<Long> dateDeserializer) {
        this.dateDeserializer = dateDeserializer;
    }

    @Override
    public boolean readField(Device instance, JsonParser parser, DeserializationContext ctxt) throws IOException {
        String fieldName = parser.getCurrentName();
        // Guarding the name keeps a nameless value from reaching the string switch, where null
        // would throw NullPointerException.
        if (fieldName != null) {
            switch (fieldName) {
                case "NAME" :
                    instance.name = parser.getValueAsString();
                    break;
                case "USER_DEVICE_SERIAL_ID" : //device id
                    instance.userDeviceSerialId = parser.getValueAsString();
                    break;
                case "DEVICE_SERIAL" :
                    instance.deviceSerial = parser.getValueAsString();
                    break;
                case "DEVICE_NAME" :
                    // DEVICE_NAME and DEVICE_OS become an empty string rather than null when the
                    // value is JSON null or not a scalar; the other string keys fall back to null.
                    instance.deviceName = parser.getValueAsString("");
                    break;
                case "DEVICE_OS" :
                    instance.deviceOs = parser.getValueAsString("");
                    break;
                case "DATE" :
                    instance.date= dateDeserializer.deserialize(parser, ctxt);
                    break;
                case "LAST_CONNECTION" :
                    instance.lastConnection= dateDeserializer.deserialize(parser, ctxt);
                    break;
                case "DEVICE_TYPE" :
                    instance.deviceType = parser.getValueAsString();
                    break;
                default:

                    return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public Device createInstance() {
        return new Device();
    }
}
