/*
 * Wraps an album's fields as a ContentItem and flattens them into an Android Parcel so its Creator
 * can rebuild them. writeToParcel and createFromParcel must handle the same fields in the same
 * order. Several getters return fields under other names: the image hash is returned as the
 * subtitle, the image type as the count, and the favourite flag as playability.
 */
package app.media.item

import app.content.model.ContentItem
import app.content.model.ContentType

open class AlbumItem(
    private val contentId: String,
    val imageMD5: String?,
    val imageType: Int?,
    val albumName: String,
    val artistName: String,
    val isFavourite: Boolean,
    val is360Content: Boolean
) : ContentItem(), android.os.Parcelable {
    override fun getId(): String {
        return contentId
    }

    override fun getTitle(): String {
        return albumName
    }

    override fun getSubtitle(): String? {
        return imageMD5
    }

    override fun getDescription(): String? {
        return artistName
    }

    override fun getCount(): Int? {
        return imageType
    }

    override fun getType(): ContentType {
        return ContentType.Album
    }

    override fun isPlayable(): Boolean {
        return isFavourite
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(contentId)
        dest.writeString(imageMD5)
        // The nullable imageType is sent as a presence flag. Null writes only 0, while a value of
        // 3 writes 1 and then 3, so the reader knows whether a second int follows.
        if (imageType != null) {
            dest.writeInt(1)
            dest.writeInt(imageType)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(albumName)
        dest.writeString(artistName)
        dest.writeInt(if (isFavourite) 1 else 0)
        dest.writeInt(if (is360Content) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : android.os.Parcelable.Creator<AlbumItem> {
        override fun createFromParcel(parcel: android.os.Parcel): AlbumItem {
            // Reads fields back in the exact order writeToParcel wrote them. Each !! throws if
            // that string comes back null.
            return AlbumItem(
                parcel.readString()!!,
                parcel.readString(),
                if (0 != parcel.readInt()) parcel.readInt() else null,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AlbumItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
