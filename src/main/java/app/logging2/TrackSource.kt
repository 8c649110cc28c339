/*
 * Turns queue tracks into playable stream items and picks which of a track's available encodings
 * to play, as a TrackParcelable. toPlaybackItem branches on the track type string: it either
 * builds a URL through UrlGenerator or reuses the track's own source. selectEncodingIndex reads
 * the user's audio preset and network state, then searches the track's formats by codec category
 * in a fixed order. Neither method keeps state between calls, and the parcel form holds no fields.
 */
package app.logging2

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import app.deezer.DeezerStreamUrl
import app.logging2.LogTags.TAG
import app.music.client.di.DaggerAppComponent
import app.urls.UrlGenerator
import com.garlemex.deezer360.app.SonyApp
import c.c.a.j.download.TrackParcelable
import app.jukebox.track.TrackData
import app.jukebox.track.ExtendedTrackData
import app.audio.AudioCodecs
import app.queue.model.QueueTrackEntity
import app.util.hasDisplayInfo
import app.util.nonNullAvailableFormats

class TrackSource : TrackParcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nothing is written, which matches the Parcel constructor, which reads nothing.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        TrackSource(dest)
    }

    companion object CREATOR : Parcelable.Creator<TrackSource> {
        override fun createFromParcel(parcel: Parcel): TrackSource {
            return TrackSource(parcel)
        }

        override fun newArray(size: Int): Array<TrackSource?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The track must be a QueueTrackEntity; the cast sits outside the try, so any other type
     * throws ClassCastException. Its variant feeds both the URL and the returned item.
     */
    override fun toPlaybackItem(track: ExtendedTrackData): DeezerStreamUrl {
        val generator = UrlGenerator(null)
        val encodingTrack = (track as QueueTrackEntity).variant

        // Any exception while building the URL yields an empty string, so the caller still gets an
        // item, just with an empty url.
        val url = try {
            when (track.getTrackType()) {
                "0" -> {
                    generator.buildStreamUrl(
                        track.hash,
                        track.label,
                        encodingTrack,
                        track.fileName,
                        0
                    )
                }
                "1" -> {
                    generator.buildStreamUrl(
                        track.hash,
                        track.label,
                        encodingTrack,
                        track.fileName,
                        0
                    )
                }
                "3" -> {
                    // Type 3 builds a URL with final argument 1 only when the track lacks display
                    // info; otherwise it plays getSource(), as unknown types do.
                    if (!track.hasDisplayInfo()) {
                        generator.buildStreamUrl(
                            track.hash,
                            track.label,
                            encodingTrack,
                            track.fileName,
                            1
                        )
                    } else {
                        track.getSource()
                    }
                }
                else -> {
                    track.getSource()
                }
            }
        } catch (ex: Exception) {
            ""
        }

        LOGi(TAG, "Track url:  ${track.getTitle()}  $url")
        return DeezerStreamUrl(
            url,
            track.getReleaseDate()?.time ?: 0L,
            0,
            encodingTrack
        )
    }

    constructor()
    constructor(parcel: Parcel)

    /**
     * Returns a key from the track's available formats, or -1 when none fits. Types other than 0
     * and 1 always get 0.
     */
    override fun selectEncodingIndex(track: ExtendedTrackData, context: Context): Int {
        val chosenEncoding = when (track.getTrackType()) {
            "0", "1" -> {
                // Both objects come from the app component; the cast throws if that component is
                // not a DaggerAppComponent.
                val networkMonitor = (SonyApp.fromContext(context).AppComponent as DaggerAppComponent).cryptoProvider.get()
                val contentRepo = (SonyApp.fromContext(context).AppComponent as DaggerAppComponent).eventBusProvider.get()
                val plan = contentRepo.authSession.loadUserAuthData().audioSettings
                // blockingGet() blocks the calling thread until the selected settings resolve. A
                // null result falls back to the plan's default preset.
                val presetId = contentRepo.getSelectedSettings().blockingGet()
                    ?: plan?.defaultPreset

                val defSet = plan?.presets?.filter { it ->
                    it.id == presetId
                }?.firstOrNull()

                // streamType stays 0 when no preset matches or the device is offline. Otherwise
                // the mobile or wifi quality string goes through qualityToIndex. Example: online
                // on mobile with mobileStreaming "high" gives 1.
                val streamType = if (defSet != null) {
                    if (networkMonitor.isOffline()) {
                        0
                    } else if (networkMonitor.isMobile()) {
                        qualityToIndex(defSet.mobileStreaming)
                    } else {
                        qualityToIndex(defSet.wifiStreaming)
                    }
                } else {
                    0
                }

                LOGi(TAG, "Found user preset: $defSet quality: $streamType")

                //first look for an encoding of category 3
                val mp4Encodings = track.nonNullAvailableFormats()
                    .filter {
                        AudioCodecs.codecCategory(it.key) == 3
                    }

                // Category 3 formats win whatever the user's preset or network.
                if (!mp4Encodings.isEmpty()) {
                    // last() takes the final entry in the map's iteration order, so the choice
                    // depends on how nonNullAvailableFormats orders its keys.
                    val highest = mp4Encodings.entries.last()
                    LOGi(TAG, "Have highest media format: ${highest.key} quality: $streamType urls: ${track.getQualityUrls()}")
                    highest.key
                } else {
                    //search for the user level of the streaming
                    val mediaShouldFormats = track.nonNullAvailableFormats()
                        .filter {
                            AudioCodecs.codecCategory(it.key) == streamType
                        }

                    if (!mediaShouldFormats.isEmpty()) {
                        val highest = mediaShouldFormats.entries.last()
                        LOGi(TAG, "Have user Media format: ${highest.key} quality: $streamType urls: ${track.getQualityUrls()}")
                        highest.key
                    } else {
                        // The category 0 fallback runs only when streamType is 1, because with
                        // streamType 0 the previous filter already searched category 0. Example:
                        // streamType 1, with no category 3 or 1 formats but one of category 0,
                        // returns that key.
                        if (streamType != 0) {
                            //as last resort, look for an encoding of category 0
                            val anyFormats = track.nonNullAvailableFormats()
                                .filter {
                                    AudioCodecs.codecCategory(it.key) == 0
                                }

                            if (!anyFormats.isEmpty()) {
                                val anyHigh = anyFormats.entries.last()
                                LOGi(
                                    TAG,
                                    "Have Any format: ${anyHigh.key} quality: $streamType urls: ${track.getQualityUrls()}"
                                )
                                anyHigh.key
                            } else {
                                LOGi(
                                    TAG,
                                    "Have NO Media format: -1 quality: $streamType urls: ${track.getQualityUrls()}"
                                )
                                -1
                            }
                        } else {
                            LOGi(
                                TAG,
                                "Have NO Media format: -1 quality: $streamType urls: ${track.getQualityUrls()}"
                            )
                            -1
                        }
                    }
                }
            }
            else -> {
                0
            }
        }
        LOGi(
            TAG,
            "Type: ${track.getTrackType()} and encoding: ${AudioCodecs.codecName(chosenEncoding)}"
        )
        return chosenEncoding
    }

    private fun LOGi(tag: String, msg: String) = Log.i(tag, msg)

    /**
     * Only the exact string "high" maps to 1; any other value, including other casing, maps to 0.
     */
    private fun qualityToIndex(str: String) = when (str) {
        "high" -> {
            1
        }
        else -> 0
    }
}
