/*
 * Holds an artist's fields as a ContentItem and round-trips them through an Android Parcel with a
 * matching Creator. getDescription builds its text from the album count, so an nbAlbums of 12
 * yields "12 albums". The image hash and image type come back as subtitle and count, and the
 * favourite flag comes back as playability.
 */
package app.media.item

import app.content.model.ContentItem
import app.content.model.ContentType

class ArtistItem(
    private val contentId: String,
    val imageMD5: String?,
    val imageType: Int?,
    val artistName: String,
    val nbAlbums: Int,
    val isFavourite: Boolean
) : ContentItem(), android.os.Parcelable {

    override fun getId(): String {
        return contentId
    }

    override fun getTitle(): String {
        return artistName
    }

    override fun getSubtitle(): String? {
        return imageMD5
    }

    override fun getDescription(): String? {
        return "$nbAlbums albums"
    }

    override fun getCount(): Int? {
        return imageType
    }

    override fun isPlayable(): Boolean {
        return isFavourite
    }

    override fun getType(): ContentType {
        return ContentType.Artist
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(contentId)
        dest.writeString(imageMD5)
        // The presence flag comes first: 0 alone means null, and 1 is followed by the value
        // itself.
        if (imageType != null) {
            dest.writeInt(1)
            dest.writeInt(imageType)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(artistName)
        dest.writeInt(nbAlbums)
        dest.writeInt(if (isFavourite) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : android.os.Parcelable.Creator<ArtistItem> {

        override fun createFromParcel(parcel: android.os.Parcel): ArtistItem {
            // Must mirror the write order: id, image hash, flagged image type, name, album count,
            // favourite. The !! calls throw if a required string is null.
            return ArtistItem(
                parcel.readString()!!,
                parcel.readString(),
                if (0 != parcel.readInt()) parcel.readInt() else null,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ArtistItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field so the Parcelable machinery can find it.
         */
        @JvmField
        val CREATOR: Creator = Creator()
    }
}
