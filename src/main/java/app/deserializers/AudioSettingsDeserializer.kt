/*
 * Jackson deserializer that reads one JSON object as a tree and builds an AudioSettings from its
 * default preset, its mobile-download flag, its presets array and its connected-device streaming
 * preset. Presets are read field by field into AudioPreset objects in array order, with the same
 * field mapping PresetDeserializer uses.
 */
package app.deserializers

import app.dynamicpage.model.AudioPreset
import app.dynamicpage.model.AudioSettings
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class AudioSettingsDeserializer : StdDeserializer<AudioSettings>(AudioSettings::class.java) {

    override fun deserialize(jp: JsonParser, ctx: DeserializationContext): AudioSettings {
        // path() returns a missing node instead of null for an absent key, so each textValue()
        // below yields null for an absent or non-text field.
        val pageNode = jp.codec.readTree<TreeNode>(jp) as JsonNode

        val defaultPreset = pageNode.path("default_preset").textValue()
        // booleanValue() gives false when the field is absent or is not a JSON boolean; for
        // example, the string "true" gives false.
        val defaultDownloadOnMobile = pageNode.path("default_download_on_mobile_network").booleanValue()

        val presetsNode = pageNode.path("presets")
        val presets = mutableListOf<AudioPreset>()
        // When "presets" is absent or not an array, for example {} or null, the list stays empty
        // rather than failing.
        if (presetsNode.isArray) {
            presetsNode.elements().forEach { sectionNode ->
                val mobileDownload = sectionNode.path("mobile_download").textValue()
                val mobileStreaming = sectionNode.path("mobile_streaming").textValue()
                val wifiDownload = sectionNode.path("wifi_download").textValue()
                val wifiStreaming = sectionNode.path("wifi_streaming").textValue()
                val id = sectionNode.path("id").textValue()
                val title = sectionNode.path("title").textValue()
                val description = sectionNode.path("description").textValue()
                presets.add(AudioPreset(mobileDownload, mobileStreaming, wifiDownload, wifiStreaming, id, title, description))
            }
        }

        val connectedStreamingPreset = pageNode.path("connected_device_streaming_preset").textValue()

        return AudioSettings(defaultPreset, defaultDownloadOnMobile, presets, connectedStreamingPreset)
    }
}
