/*
 * Immutable recently played entry read from JSON through its custom deserializer. Its type maps to
 * the lowercase strings artist, album and playlist.
 */
package app.dynamicpage.model

import app.deserializers.RecentlyPlayedItemDeserializer
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonDeserialize(using = RecentlyPlayedItemDeserializer::class)
data class RecentlyPlayedItem(
    val type: RecentlyPlayedItemType,
    val contentId: String,
    val imageMD5: String,
    val imageType: Int,
    val name: String,
    val authorName: String,
    val nbItem: Int,
    val isLoveTracksPlaylist: Boolean
) {
    enum class RecentlyPlayedItemType(val text: String) {
        ARTIST("artist"),
        ALBUM("album"),
        PLAYLIST("playlist");

        companion object {
            /**
             * The match is exact and case-sensitive, so "Album" or unknown text returns null.
             */
            fun fromText(text: String): RecentlyPlayedItemType? {
                return RecentlyPlayedItemType.values().filter { c -> c.text == text }.firstOrNull()
            }
        }
    }
}
