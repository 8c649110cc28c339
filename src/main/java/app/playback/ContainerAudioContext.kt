/*
 * Wraps a TrackInfo together with the title of the content it came from. fromContentData builds
 * the wrapped TrackInfo from a ContentItem's type and id, and every TrackInfo getter forwards to
 * that wrapped object unchanged. The pair goes into a Parcel as the wrapped Parcelable followed by
 * the title string, and is read back in that order.
 */
package app.playback

import android.os.Parcel
import android.os.Parcelable
import app.content.model.ContentItem
import app.content.model.ContentType
import app.jukebox.track.TrackContainerID
import app.jukebox.track.TrackInfo
import app.jukebox.track.TrackInfoImpl

class ContainerAudioContext(private val audioContext: TrackInfo, val containerTitle: String) : TrackInfo {

    companion object {

        @JvmField
        val CREATOR = ParcelCreator()

        fun fromContentData(contentData: ContentItem): ContainerAudioContext {
            // Albums and both playlist types get MOD listening, with the content id used for both
            // builder and container. Every other type maps to UNKNOWN.
            val audioContext = when (contentData.getType()) {
                ContentType.Album -> {
                    val id = contentData.getId()
                    TrackInfoImpl.Builder(TrackInfo.ListenContext.album_page, id)
                        .setListenType(TrackInfo.ListenType.MOD)
                        .setContainer(TrackInfo.ContainerType.Album, id)
                        .build()
                }
                ContentType.FavoritePlaylist, ContentType.Playlist -> {
                    val id = contentData.getId()
                    TrackInfoImpl.Builder(TrackInfo.ListenContext.playlist_page, id)
                        .setListenType(TrackInfo.ListenType.MOD)
                        .setContainer(TrackInfo.ContainerType.Playlist, id)
                        .build()
                }
                else ->
                    TrackInfo.UNKNOWN

            }
            // The title is kept even when the type maps to TrackInfo.UNKNOWN, so a non-album,
            // non-playlist item still carries its title.
            return ContainerAudioContext(audioContext, contentData.getTitle())
        }
    }

    class ParcelCreator : Parcelable.Creator<ContainerAudioContext> {
        override fun createFromParcel(`in`: Parcel): ContainerAudioContext {
            // Reads in the order writeToParcel writes: first the wrapped TrackInfo, then the
            // title.
            val audio = `in`.readParcelable<TrackInfo>(ContainerAudioContext::class.java.classLoader)
            val title = `in`.readString()
            // A null TrackInfo or title read from the parcel throws here through the !! operator.
            return ContainerAudioContext(audio!!, title!!)
        }

        override fun newArray(size: Int): Array<ContainerAudioContext?> {
            return arrayOfNulls(size)
        }
    }
    override fun getListenType(): TrackInfo.ListenType {
        return audioContext.listenType
    }

    override fun getTrackContainer(): TrackContainerID? {
        return audioContext.trackContainer
    }

    override fun getListenSource(): String? {
        return audioContext.listenSource
    }

    override fun getContextId(): String {
        return audioContext.contextId
    }

    override fun getContainerType(): TrackInfo.ContainerType? {
        return audioContext.containerType
    }

    override fun getContentId(): String? {
        return audioContext.contentId
    }

    override fun getOriginListenContext(): String {
        return audioContext.originListenContext
    }

    override fun getListenContext(): TrackInfo.ListenContext {
        return audioContext.listenContext
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(audioContext, flags)
        parcel.writeString(containerTitle)
    }

    /**
     * Only the wrapped context is compared, and containerTitle plays no part, so two wrappers with
     * different titles can still count as the same container.
     */
    override fun isSameContainer(other: TrackInfo?): Boolean {
        return audioContext.isSameContainer(other)
    }
}
