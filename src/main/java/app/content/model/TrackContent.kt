/*
 * Converts a data-layer track record into a Track by copying and translating its fields.
 * Builder.build creates an empty TrackContent and evaluates the readability predicate once. It
 * then runs the fill helpers in a fixed order, and each one writes onto the same Track. The order
 * matters: fillIdentity sets trackType, and fillMediaAndDetails reads it to choose between two
 * field layouts. Later in that step, a non-null timestamp overwrites the duration and releaseTime
 * derived earlier.
 */
package app.content.model

import android.text.TextUtils
import app.data.model.Searchable
import app.data.model.Track as TrackInfo
import app.functional.Predicate
import app.jukebox.track.TimedLabel
import app.track.Track
import app.util2.StringUtils
import app.util.buildVersionString
import app.util.hasFlags
import app.util.unboxOrDefault

/**
 * The private constructor means instances come only from Builder.build.
 */
class TrackContent private constructor() : Track(
  "-1",
  "",
  null
) {
  fun isContentTrack(): Boolean {
    return true
  }

  class Builder(
    val track: TrackInfo,
    val isReadablePredicate: Predicate<Searchable>
  ) {
    fun build(): Track {
      val result = TrackContent()

      val info = track
      // The predicate's result becomes highQuality, unless the flag checks at the end of
      // fillMediaAndDetails clear it.
      val readable = isReadablePredicate.apply(info)
      // fillIdentity must run before fillMediaAndDetails, which branches on the trackType set
      // here.
      fillIdentity(result, info)
      fillTitle(result, info)
      fillShare(result, info)
      fillImages(result, info)
      fillAvailability(result, info)
      fillMediaAndDetails(result, info, readable)

      return result
    }

    companion object {
      private fun fillIdentity(
        track: Track,
        info: TrackInfo
      ) {
        val id = info.id
        val artistNameFull = info.artistNameFull
        track.mediaId = id
        track.artistId = artistNameFull
        track.mediaUrl = info.artistMd5Image
        // trackType is "1" only when artistNameFull contains a dot, so "a.b" gives "1". A null or
        // dotless value gives "0". uniqueId is then built from this keyword and the id.
        val keyword = if (artistNameFull != null && artistNameFull.indexOf('.') != -1) {
          "1"
        } else {
          "0"
        }
        track.trackType = keyword
        track.uniqueId = buildVersionString(keyword, id)
      }

      private fun fillTitle(
        track: Track,
        info: TrackInfo
      ) {
        // The title falls back to an empty string when joinArray returns null.
        track.title = StringUtils.joinArray(" ", false, info.title, info.version) ?: ""
      }

      private fun fillShare(
        track: Track,
        info: TrackInfo
      ) {
        val share = info.share

        // bitrate encodes share in three states: 0 for null, -1 for "0" or empty, and 1 otherwise.
        // sectionName is set only in the last case.
        if (share == null) {
          track.bitrate = 0
        } else {
          if ("0" != share && "" != share) {
            track.bitrate = 1
            track.sectionName = share
          } else {
            track.bitrate = -1
          }
        }
      }

      private fun fillImages(
        track: Track,
        info: TrackInfo
      ) {
        // Each field is copied only when non-null; otherwise the Track keeps its existing value.
        val cover = info.link

        if (cover != null) {
          track.coverUrl = cover
        }

        val label = info.label

        if (label != null) {
          track.artistName = label
        }

        val thumbnail = info.cover

        if (thumbnail != null) {
          track.thumbnailUrl = thumbnail
        }

        val album = info.previewMd5

        if (album != null) {
          track.albumName = album
        }
      }

      private fun fillAvailability(
        track: Track,
        info: TrackInfo
      ) {
        track.playable = info.isAvailable
        track.hasVideo = info.isFlagged
      }

      private fun fillMediaAndDetails(
        track: Track,
        info: TrackInfo,
        readable: Boolean
      ) {
        // Bits for missing media sizes, checked below to decide readability
        var flags = 0

        // Type "1" tracks skip position and trackNumber and store only popularity, at mediaSizes
        // key 1. Other tracks fill keys 1, 3, 10 and, when nonzero, 9, 13, 14 and 15.
        val isTypeOne = track.trackType == "1"

        if (!isTypeOne) {
          val position = info.artistRoleId
          if (position != null) {
            track.position = position
          }
        }

        if (!isTypeOne) {
          val trackNumber = info.rank
          if (trackNumber != null) {
            track.trackNumber = trackNumber
          }
        }

        // Cleared so no entries from before survive.
        track.mediaSizes.clear()

        if (isTypeOne) {
          val popularity = info.popularity
          if (popularity != null && popularity != 0L) {
            track.mediaSizes[1] = TimedLabel(popularity, null)
            flags = 0
          } else {
            // Bit 8 marks missing popularity, which clears highQuality for type "1" at the end.
            flags = 8
          }
        } else {
          val releaseTime = unboxOrDefault(info.releaseTime, 0L)
          track.mediaSizes[1] = TimedLabel(releaseTime, null)
          if (releaseTime == 0L) {
            flags = 2
          } else {
            // This runs only while duration is unset. For example, releaseTime 40000 gives
            // (40000/16384)*1000 = 2000, so duration is 2000 and releaseTime is min(2000, 30000) =
            // 2000. Integer division means any value below 16384 yields 0.
            if (track.duration <= 0L && releaseTime > 0L) {
              val value = (releaseTime / 16384L) * 1000L
              track.releaseTime = Math.min(value, 30000L)
              track.duration = value
            }
            flags = 0
          }
          // Rate and update time are stored even when zero, unlike the values after them.
          val rate = unboxOrDefault(info.rating, 0L)
          track.mediaSizes[3] = TimedLabel(rate, null)
          val trackUpdateTime = unboxOrDefault(info.updatedTime, 0L)
          track.mediaSizes[10] = TimedLabel(trackUpdateTime, null)
          val addedTime = unboxOrDefault(info.addedTime, 0L)
          if (addedTime == 0L) {
            flags = flags or 0x10
          } else {
            track.mediaSizes[9] = TimedLabel(addedTime, null)
          }
          // When all four values are zero, flags becomes 23 (16+4+2+1), replacing the earlier
          // bits. Bits 4 and 1 are set nowhere else, so the highQuality check below fires only in
          // this case.
          if (trackUpdateTime == 0L && releaseTime == 0L && rate == 0L && addedTime == 0L) {
            flags = 23
          }
          val length = unboxOrDefault(info.durationSec, 0L)
          if (length == 0L) {
            // Bits 0x20, 0x40 and 0x80 are recorded but not read by the final check.
            flags = flags or 0x20
          } else {
            track.mediaSizes[13] = TimedLabel(length, null)
          }
          val playTime = unboxOrDefault(info.premiumAvailabilityDate, 0L)

          if (playTime == 0L) {
            flags = flags or 0x40
          } else {
            track.mediaSizes[14] = TimedLabel(playTime, null)
          }
          val createdTime = unboxOrDefault(info.createdTime, 0L)

          if (createdTime == 0L) {
            flags = flags or 0x80
          } else {
            track.mediaSizes[15] = TimedLabel(createdTime, null)
          }
        }

        track.mediaVersion = info.explicitCoverStatus?.toString() ?: "0"

        if (!TextUtils.isEmpty(info.artistId)) {
          track.artistSummary = info.artistId
          track.albumSummary = "track_cover_md5"
        }

        val timestamp = info.timestamp

        if (timestamp != null) {
          // The timestamp is scaled by 1000 and overrides the values derived from releaseTime
          // above. For example, 45 gives duration 45000 and releaseTime min(45000, 30000) = 30000.
          val value = timestamp * 1000L
          track.releaseTime = Math.min(value, 30000L)
          track.duration = value
        }

        val favourite = info.favourite

        if (favourite != null) {
          track.offline = favourite
        }

        track.highQuality = readable

        // For tracks other than type "1", highQuality is cleared only when flags was set to 23.
        // For type "1", it is cleared when popularity was missing.
        if ("1" != track.trackType) {
          if (hasFlags(flags, 4) && hasFlags(flags, 2) && hasFlags(flags, 1) && hasFlags(flags, 16)) {
            track.highQuality = false
          }
        } else if (hasFlags(flags, 8)) {
          track.highQuality = false
        }

        // Null nbTracks and albumType default to 0.
        track.nbTracks = info.nbTracks ?: 0

        track.albumType = info.albumType ?: 0

        val sourceType = info.explicitLyricsStatus

        if (sourceType != null) {
          track.sourceType = sourceType
        }

        // The remaining fields are copied only when non-null, so earlier values otherwise stay.
        val type = info.type
        val date = info.date
        if (type != null) {
          track.creditsText = type
        }
        if (date != null) {
          track.releaseDate = date
        }

        val contributors = info.contributors
        if (contributors != null) {
          track.contributors = contributors
        }
        val previewSource = info.artistName
        if (previewSource != null) {
          track.previewSource = previewSource
        }
        val genre = info.upc
        if (genre != null) {
          track.genre = genre
        }
      }
    }
  }
}
