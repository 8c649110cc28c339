/*
 * Jackson deserializer that builds a DynamicPage from a page object: version, title, expiry, and a
 * list of sections, each holding its page items. Sections are walked in array order. Inside each
 * section, only items of type "playlist" or "album" become PageItem objects, and each of those two
 * types reads its title and extra fields from different keys under "data". Any other item is
 * dropped, but its section is still kept.
 */
package app.deserializers

import app.dynamicpage.model.DynamicPage
import app.dynamicpage.model.DynamicPageSection
import app.dynamicpage.model.PageItem
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class DynamicPageDeserializer : StdDeserializer<DynamicPage>(DynamicPage::class.java) {

    override fun deserialize(jp: JsonParser, ctx: DeserializationContext): DynamicPage {
        val pageNode = jp.codec.readTree<TreeNode>(jp) as JsonNode

        val version = pageNode.path("version").textValue()
        val title = pageNode.path("title").textValue()
        // path() never returns null, so an absent "expire" gives a missing node whose longValue()
        // is 0.
        val expire = pageNode.path("expire")?.longValue()

        val sectionsNode = pageNode.path("sections")
        val sections = mutableListOf<DynamicPageSection>()
        if (sectionsNode.isArray) {
            sectionsNode.elements().forEach { sectionNode ->
                val sectionId = sectionNode.path("section_id").textValue()
                val sectionTitle = sectionNode.path("title").textValue()
                val sectionSubtitle = sectionNode.path("subtitle")?.textValue()
                val sectionTarget = sectionNode.path("target")?.textValue()
                // asBoolean() also converts text: "true" gives true, while an absent key gives
                // false.
                val hasMoreItems = sectionNode.path("hasMoreItems")?.asBoolean() ?: false
                val sectionItemsNode = sectionNode["items"]

                val sectionItems = mutableListOf<PageItem>()
                // return@forEach only skips the current item, so items that have no text "type",
                // or whose type matches neither branch below, are left out and the loop goes on.
                sectionItemsNode.elements().forEach { itemNode ->

                    var type = itemNode["type"]?.textValue() ?: return@forEach
                    // Both kept branches assign id and itemTitle. itemSubtitle starts as "" but
                    // becomes null in either branch when "subtitle" is absent.
                    var id: String = ""
                    var itemTitle: String = ""
                    var itemSubtype: String? = null
                    var itemTracks: Int? = null
                    var md5: String? = null
                    var typePicture: String? = null
                    var itemSubtitle: String? = ""

                    when (type) {
                        "playlist" -> {
                          id = itemNode["id"].textValue()
                          itemTitle = itemNode["data"]["TITLE"].textValue()
                          // An absent NB_SONG gives null tracks, while a non-numeric value gives
                          // intValue() 0.
                          itemTracks = if (itemNode["data"]["NB_SONG"] == null) null else itemNode["data"]["NB_SONG"].intValue()
                          // md5 and the picture type come from the first entry of "pictures". The
                          // safe-call chain yields null when the array or its first element is
                          // missing.
                          md5 = itemNode["pictures"]?.get(0)?.get("md5")?.asText()
                          typePicture = itemNode["pictures"]?.get(0)?.get("type")?.asText()
                          itemSubtitle = itemNode["subtitle"]?.textValue()
                        }
                        "album" -> {
                          id = itemNode["id"].textValue()
                          // For albums, the artist name goes into itemSubtype and itemTracks stays
                          // null.
                          itemTitle = itemNode["data"]["ALB_TITLE"].textValue()
                          itemSubtype = itemNode["data"]["ART_NAME"]?.textValue()
                          md5 = itemNode["pictures"]?.get(0)?.get("md5")?.asText()
                          typePicture = itemNode["pictures"]?.get(0)?.get("type")?.asText()
                          itemSubtitle = itemNode["subtitle"]?.textValue()
                        }
                        // Other item types are skipped
                        else -> return@forEach
                    }

                    sectionItems.add(PageItem(id, type, itemTitle, itemSubtype, itemTracks, md5, typePicture, itemSubtitle))
                }
                // A section is added even when none of its items were kept, so its item list can
                // be empty.
                sections.add(DynamicPageSection(sectionId, sectionTitle, sectionSubtitle, sectionTarget, hasMoreItems, sectionItems))
            }
        }
        return DynamicPage(version, title, expire, sections)
    }
}
