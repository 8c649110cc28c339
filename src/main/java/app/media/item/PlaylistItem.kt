/*
 * Carries a playlist's fields as an open ContentItem and writes them to an Android Parcel, which
 * its Creator reads back in the same order. The description comes from subtitle, which defaults to
 * an empty string. The image hash and image type are returned as subtitle and count. imageType
 * travels behind a 0/1 presence flag, and authorName is the only string read back without !!.
 */
package app.media.item

import app.content.model.ContentItem
import app.content.model.ContentType

open class PlaylistItem(
    private val contentId: String,
    val imageMD5: String?,
    val imageType: Int?,
    val name: String,
    val nbTracks: Int,
    val authorName: String?,
    val isFavourite: Boolean,
    private val subtitle: String = ""
) : ContentItem(), android.os.Parcelable {

    override fun getId(): String {
        return contentId
    }

    override fun getTitle(): String {
        return name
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
        return ContentType.Playlist
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(contentId)
        dest.writeString(imageMD5)
        // A null imageType writes just 0; a value of 2 writes 1 then 2.
        if (imageType != null) {
            dest.writeInt(1)
            dest.writeInt(imageType)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(name)
        dest.writeInt(nbTracks)
        // writeString accepts null, so a missing author round-trips as null.
        dest.writeString(authorName)
        dest.writeInt(if (isFavourite) 1 else 0)
        // Written last and read last; createFromParcel applies !! to it, so it must be non-null.
        dest.writeString(subtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : android.os.Parcelable.Creator<PlaylistItem> {
        override fun createFromParcel(parcel: android.os.Parcel): PlaylistItem {
            // The read order here must stay in step with writeToParcel, field for field.
            return PlaylistItem(
                parcel.readString()!!,
                parcel.readString(),
                if (0 != parcel.readInt()) parcel.readInt() else null,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PlaylistItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
