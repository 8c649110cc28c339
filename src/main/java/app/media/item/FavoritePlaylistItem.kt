/*
 * Represents a favourite playlist owned by a username as a ContentItem that reports itself
 * playable. It parcels itself as four strings. imageMD5 and imageType are mutable and set after
 * construction; they feed getSubtitle and getCount but are not written to the parcel.
 */
package app.media.item

import app.content.model.ContentItem
import app.content.model.ContentType

class FavoritePlaylistItem(
    private val contentId: String,
    val username: String,
    private val title: String,
    private val subtitle: String,
) : ContentItem(), android.os.Parcelable {

    var imageMD5: String? = null

    var imageType: Int? = null

    /**
     * Fixed at true, so isPlayable returns true for every instance.
     */
    private val isFavourite: Boolean = true

    override fun getId(): String {
        return contentId
    }

    override fun getTitle(): String {
        return title
    }

    override fun getSubtitle(): String? {
        return imageMD5
    }

    override fun getDescription(): String? {
        return subtitle
    }

    override fun getCount(): Int? {
        return imageType
    }

    override fun isPlayable(): Boolean {
        return isFavourite
    }

    override fun getType(): ContentType {
        return ContentType.FavoritePlaylist
    }

    /**
     * A copy rebuilt from this parcel has imageMD5 and imageType back at null. Order must match
     * createFromParcel: id, username, title, subtitle.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(contentId)
        dest.writeString(username)
        dest.writeString(title)
        dest.writeString(subtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : android.os.Parcelable.Creator<FavoritePlaylistItem> {

        override fun createFromParcel(parcel: android.os.Parcel): FavoritePlaylistItem {
            // The !! on each read throws if any of the four strings arrives null.
            return FavoritePlaylistItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<FavoritePlaylistItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator = Creator()
    }
}
