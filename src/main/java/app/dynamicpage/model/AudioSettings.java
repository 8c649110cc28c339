/*
 * Holds the audio settings: a default preset string, a flag for downloading on mobile networks,
 * the list of AudioPreset objects and the connected-device streaming preset. fromJson and toJson
 * each build a new Jackson ObjectMapper, which uses the AudioSettingsDeserializer and
 * PresetSettingsSerializer named in the class annotations. equals and hashCode cover all four
 * fields, and the preset list compares through AudioPreset.equals, element by element.
 */
package app.dynamicpage.model;

import app.deserializers.AudioSettingsDeserializer;
import app.model.serializers.PresetSettingsSerializer;
import app.util.ToStringHelper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

/**
 * AudioSettings data class.
 *
 */
@JsonDeserialize(using = AudioSettingsDeserializer.class)
@JsonSerialize(using = PresetSettingsSerializer.class)
public final class AudioSettings {
    public String connectedDeviceStreamingPreset;
    public String defaultPreset;
    public boolean downloadOnMobileNetwork;
    /**
     * Element order matters for equals and hashCode, since List equality and hashing follow that
     * order.
     */
    public List<AudioPreset> presets;

    /**
     * connectedStreamingPreset is stored in connectedDeviceStreamingPreset, and its null error
     * names the field rather than the parameter. downloadOnMobileNetwork is primitive and needs no
     * check. The checks run in order and throw on the first null before any field is set.
     */
    public AudioSettings(String defaultPreset, boolean downloadOnMobileNetwork, List<AudioPreset> presets,
            String connectedStreamingPreset) {
        if (defaultPreset == null) {
            Intrinsics.throwJavaNpe("defaultPreset");
            throw null;
        } else if (presets == null) {
            Intrinsics.throwJavaNpe("presets");
            throw null;
        } else if (connectedStreamingPreset == null) {
            Intrinsics.throwJavaNpe("connectedDeviceStreamingPreset");
            throw null;
        } else {
            this.defaultPreset = defaultPreset;
            this.downloadOnMobileNetwork = downloadOnMobileNetwork;
            this.presets = presets;
            this.connectedDeviceStreamingPreset = connectedStreamingPreset;
        }
    }

    public final String getConnectedDeviceStreamingPreset() {
        return this.connectedDeviceStreamingPreset;
    }

    /**
     * Converts JSON to an AudioSettings object.
     * @return the settings, or null if the JSON is null, empty or cannot be read
     */
    public static final AudioSettings fromJson(String json) {
        // Null or a zero-length string returns null without calling Jackson, but a blank,
        // non-empty string still goes to readValue.
        AudioSettings object = null;
        if (!(json == null || json.length() == 0)) {
            try {
                ObjectMapper objectMapper;
                if (false) {
                    throw new IOException();
                } else {
                    objectMapper = new ObjectMapper();
                    // Jackson's parse and mapping failures are IOException subclasses, so they
                    // land in the catch below and the method returns null; unchecked exceptions
                    // from the deserializer are not caught.
                    object = (AudioSettings) objectMapper.readValue(json, AudioSettings.class);
                }
                return object;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * Converts an AudioSettings object to JSON.
     * @return the JSON, or null if the object is null or cannot be written
     */
    public static final String toJson(AudioSettings object) {
        String json = null;
        if (object != null) {
            try {
                if (false) {
                    throw new IOException();
                } else {
                    StringWriter stringWriter = new StringWriter();
                    ObjectMapper objectMapper = new ObjectMapper();
                    // writeValue goes through PresetSettingsSerializer, and json is assigned only
                    // after it succeeds, so an IOException prints its stack trace and yields null
                    // rather than partial output.
                    objectMapper.writeValue(stringWriter, object);
                    json = stringWriter.toString();
                }
                return json;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Lists all fields and their values.
     */
    @Override
    public String toString() {
        // Appends the fields in constructor order; presets prints through List.toString, which
        // calls AudioPreset.toString for each element.
        StringBuilder sb = ToStringHelper.start("AudioSettings(defaultPreset=").
                append(this.defaultPreset).append(", downloadOnMobileNetwork=").
                append(this.downloadOnMobileNetwork).append(", presets=").append(this.presets).
                append(", connectedDeviceStreamingPreset=");
        sb.append(this.connectedDeviceStreamingPreset);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Hash code computed from all fields.
     */
    @Override
    public int hashCode() {
        // Uses the same h*31 + next fold as AudioPreset, counting the flag as 1 or 0 and hashing
        // the list through List.hashCode. For example, with both strings null, the flag true and
        // an empty list (hash 1): h is 0, then (0+1)*31=31, then (31+1)*31=992, and adding 0 for
        // the last string gives 992.
        String str = this.defaultPreset;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        int downloadFlag = this.downloadOnMobileNetwork ? 1 : 0;
        hashCode = (hashCode + downloadFlag) * 31;
        List<AudioPreset> list = this.presets;
        hashCode = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        str = this.connectedDeviceStreamingPreset;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    /**
     * Compares all fields with those of other settings. Returns true if all
     * are equal, false otherwise.
     */
    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof AudioSettings) {
                AudioSettings audioSetting = (AudioSettings) object;
                // Compares defaultPreset, the flag, presets and the connected preset in that order
                // and stops at the first difference; the list comparison depends on element order.
                if (!Intrinsics.areEqual((Object) this.defaultPreset, (Object) audioSetting.defaultPreset) ||
                        !(this.downloadOnMobileNetwork == audioSetting.downloadOnMobileNetwork) ||
                        !Intrinsics.areEqual(this.presets, audioSetting.presets) ||
                        !Intrinsics.areEqual((Object) this.connectedDeviceStreamingPreset, (Object) audioSetting.connectedDeviceStreamingPreset)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }
}
