/*
 * Builds a RecentlyPlayedItem from the fields under "data". The __TYPE__ value chooses ARTIST,
 * ALBUM or PLAYLIST, and that choice decides which keys fill each constructor argument. A type
 * that fromText cannot resolve stops deserialization with an IOException.
 */
package app.deserializers

import app.dynamicpage.model.RecentlyPlayedItem
import app.dynamicpage.model.RecentlyPlayedItem.RecentlyPlayedItemType.ALBUM
import app.dynamicpage.model.RecentlyPlayedItem.RecentlyPlayedItemType.ARTIST
import app.dynamicpage.model.RecentlyPlayedItem.RecentlyPlayedItemType.PLAYLIST
import app.util.resolveCategoryId
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import java.io.IOException

class RecentlyPlayedItemDeserializer : StdDeserializer<RecentlyPlayedItem>(RecentlyPlayedItem::class.java) {

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): RecentlyPlayedItem {
        val node = jp.codec.readTree<TreeNode>(jp) as JsonNode
        val data = node.path("data")

        // asText() gives "" for an absent __TYPE__, so fromText receives "" rather than null.
        val typeStr = data.path("__TYPE__").asText()
        // The message keeps the braces literally; for a type "podcast" it reads "...not managed:
        // {podcast}".
        val type = RecentlyPlayedItem.RecentlyPlayedItemType.fromText(typeStr) ?: throw IOException("RecentlyPlayedItem type not managed: {$typeStr}")

        return when (type) {
            // Artists pass fixed constants 1, "", 0 and false for the remaining arguments.
            ARTIST -> {
                RecentlyPlayedItem(type, data.path("ART_ID").textValue(), data.path("ART_PICTURE").textValue(), 1,
                        data.path("ART_NAME").textValue(), "", 0, false)
            }
            // Albums pass the artist name as the second text argument, with constants 0, 0 and
            // false for the rest.
            ALBUM -> {
                RecentlyPlayedItem(type, data.path("ALB_ID").textValue(), data.path("ALB_PICTURE").textValue(), 0,
                        data.path("ALB_TITLE").textValue(), data.path("ART_NAME").textValue(), 0, false)
            }
            PLAYLIST -> {
                // For playlists, the third argument comes from resolveCategoryId(PICTURE_TYPE), an
                // absent NB_SONG gives 0, and the flag is true only when TYPE is the text "4". A
                // null TYPE makes Kotlin's nullable equals return false.
                RecentlyPlayedItem(type, data.path("PLAYLIST_ID").textValue(), data.path("PLAYLIST_PICTURE").textValue(),
                        resolveCategoryId(data.path("PICTURE_TYPE").textValue()),
                        data.path("TITLE").textValue(), data.path("PARENT_USERNAME").textValue(), data.path("NB_SONG").intValue(),
                        data.path("TYPE").textValue().equals("4"))
            }
        }
    }
}
