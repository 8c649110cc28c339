/*
 * Holds one audio preset: an id, a title and a description, plus four strings for download and
 * streaming over mobile and wifi. Jackson reads and writes it through the PresetDeserializer and
 * OfflineSettingsSerializer named in its annotations. equals and hashCode both cover all seven
 * fields, so equal presets share a hash code, and lists of presets compare element by element.
 */
package app.dynamicpage.model;

import app.deserializers.PresetDeserializer;
import app.model.serializers.OfflineSettingsSerializer;
import app.util.ToStringHelper;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import kotlin.jvm.internal.Intrinsics;

/**
 * Preset data class.
 *
 */
@JsonDeserialize(using = PresetDeserializer.class)
@JsonSerialize(using = OfflineSettingsSerializer.class)
public final class AudioPreset {
    /**
     * The fields are public and mutable, so the constructor's non-null rule holds only at
     * construction; hashCode counts a null field as 0, and equals treats two nulls as equal.
     */
    public String mobileDownload;
    public String mobileStreaming;
    public String wifiDownload;
    public String wifiStreaming;
    public String id;
    public String title;
    public String description;

    public AudioPreset(String mobileDownload, String mobileStreaming, String wifiDownload,
            String wifiStreaming, String id, String title, String description) {
        // The checks run in parameter order and throw on the first null, naming that parameter; no
        // field is set unless all seven are non-null.
        if (mobileDownload == null) {
            Intrinsics.throwJavaNpe("mobileDownload");
            throw null;
        } else if (mobileStreaming == null) {
            Intrinsics.throwJavaNpe("mobileStreaming");
            throw null;
        } else if (wifiDownload == null) {
            Intrinsics.throwJavaNpe("wifiDownload");
            throw null;
        } else if (wifiStreaming == null) {
            Intrinsics.throwJavaNpe("wifiStreaming");
            throw null;
        } else if (id == null) {
            Intrinsics.throwJavaNpe("id");
            throw null;
        } else if (title == null) {
            Intrinsics.throwJavaNpe("title");
            throw null;
        } else if (description == null) {
            Intrinsics.throwJavaNpe("description");
            throw null;
        } else {
            this.mobileDownload = mobileDownload;
            this.mobileStreaming = mobileStreaming;
            this.wifiDownload = wifiDownload;
            this.wifiStreaming = wifiStreaming;
            this.id = id;
            this.title = title;
            this.description = description;
        }
    }

    /**
     * Lists all fields and their values.
     */
    @Override
    public String toString() {
        // Appends each field after its label in constructor order and ends with a closing
        // parenthesis; StringBuilder writes a null field as null.
        StringBuilder sb = ToStringHelper.start("AudioPreset(mobileDownload=").
                append(this.mobileDownload).append(", mobileStreaming=").
                append(this.mobileStreaming).append(", wifiDownload=").append(this.wifiDownload).
                append(", wifiStreaming=").append(this.wifiStreaming).append(", id=").
                append(this.id).append(", title=").append(this.title).
                append(", description=");
        sb.append(this.description);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Hash code computed from all fields.
     */
    @Override
    public int hashCode() {
        // Folds the seven field hashes left to right as h = h*31 + next, counting null as 0 and
        // letting int overflow wrap. For example, if every field except description is null, each
        // step stays 0 and the result is description.hashCode().
        String str = this.mobileDownload;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.mobileStreaming;
        hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        str2 = this.wifiDownload;
        hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        str2 = this.wifiStreaming;
        hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        str2 = this.id;
        hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        str2 = this.title;
        hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        str = this.description;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    /**
     * Compares all fields with those of another preset. Returns true if all
     * are equal, false otherwise.
     */
    @Override
    public boolean equals(Object object) {
        // The same object returns true at once, and any non-AudioPreset, including null, returns
        // false. Otherwise the fields are compared in order with null-safe equality, and the first
        // difference returns false.
        if (this != object) {
            if (object instanceof AudioPreset) {
                AudioPreset audioPreset = (AudioPreset) object;
                if (!Intrinsics.areEqual((Object) this.mobileDownload, (Object) audioPreset.mobileDownload) ||
                   !Intrinsics.areEqual((Object) this.mobileStreaming, (Object) audioPreset.mobileStreaming) ||
                  !Intrinsics.areEqual((Object) this.wifiDownload, (Object) audioPreset.wifiDownload) ||
                   !Intrinsics.areEqual((Object) this.wifiStreaming, (Object) audioPreset.wifiStreaming) ||
                  !Intrinsics.areEqual((Object) this.id, (Object) audioPreset.id) ||
                  !Intrinsics.areEqual((Object) this.title, (Object) audioPreset.title) ||
                   !Intrinsics.areEqual((Object) this.description, (Object) audioPreset.description)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }
}
