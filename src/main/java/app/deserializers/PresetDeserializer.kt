/*
 * Builds one AudioPreset from a JSON object by reading seven text fields by name, with the same
 * mapping AudioSettingsDeserializer applies to each element of its presets array.
 */
package app.deserializers

import app.dynamicpage.model.AudioPreset
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class PresetDeserializer : StdDeserializer<AudioPreset>(AudioPreset::class.java) {

    override fun deserialize(jp: JsonParser, ctx: DeserializationContext): AudioPreset {
        // Because path() is used, any absent or non-text field becomes null in the AudioPreset
        // instead of throwing.
        val node = jp.codec.readTree<TreeNode>(jp) as JsonNode

        val mobileDownload = node.path("mobile_download").textValue()
        val mobileStreaming = node.path("mobile_streaming").textValue()
        val wifiDownload = node.path("wifi_download").textValue()
        val wifiStreaming = node.path("wifi_streaming").textValue()
        val id = node.path("id").textValue()
        val title = node.path("title").textValue()
        val description = node.path("description").textValue()
        return AudioPreset(mobileDownload, mobileStreaming, wifiDownload, wifiStreaming, id, title, description)
    }
}
