/*
 * Builds a RecentlyPlayedList from a JSON array by parsing each element separately into a
 * RecentlyPlayedItem. Each element gets a fresh ObjectMapper, so one bad entry is dropped instead
 * of failing the whole list.
 */
package app.deserializers

import app.dynamicpage.model.RecentlyPlayedItem
import app.dynamicpage.model.RecentlyPlayedList
import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import java.io.IOException

class RecentlyPlayedListDeserializer : StdDeserializer<RecentlyPlayedList>(RecentlyPlayedList::class.java) {
    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): RecentlyPlayedList {
        val tree = jp.codec.readTree<TreeNode>(jp) as JsonNode
        val array = ArrayList<RecentlyPlayedItem>()
        // Input that is not an array, such as an object or null, gives an empty list.
        if (tree.isArray) {
            val entries = tree.elements()
            while (entries.hasNext()) {
                val item = entries.next()
                try {
                    // Each element is turned back into text and read again, which sends it through
                    // the item's own annotated deserializer.
                    array.add(ObjectMapper().readValue(item.toString(), RecentlyPlayedItem::class.java))
                } catch (e: JsonParseException) {
                    // entries that cannot be parsed are skipped
                } catch (e: IOException) {
                    // entries that cannot be parsed are skipped
                }

            }
        }
        return RecentlyPlayedList(array)
    }
}
