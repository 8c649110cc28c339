/*
 * Describes the discography section of an artist page request. It adds a required official or
 * non-official mode, written as "mode", to the start, count and sort inherited from the album and
 * list bases. The companion turns an artist id and a mode into the formatted discography endpoint
 * path, which also serves as a cache key. Instances come either from the public constructor or
 * from the builder, whose build() checks for a missing mode.
 */
package com.garlemex.core.gatewayapi.request.artist

import app.api.url.ApiEndpoint
import app.util2.StringUtils
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import app.util.checkNotNullWithMessage

class ArtistPageRequestConfigDiscography
/**
 * @see ArtistPageRequestConfigDiscography
 */
constructor(
        start: Int?,
        count: Int,
        @JsonIgnore val mode: ArtistPageRequestConfigDiscographyMode,
        sortType: ArtistPageRequestConfigAlbums.ArtistPageRequestConfigAlbumsSortType?
) : ArtistPageRequestConfigAlbums(start, count, sortType) {

    // apiName is the string sent in JSON, not the enum constant's name.
    enum class ArtistPageRequestConfigDiscographyMode(val apiName: String) {
        OFFICIAL("official"),
        NON_OFFICIAL("non_official")
    }

    companion object {
        const val KEY_MODE = "mode"

        /**
         * The key equals the endpoint path, so configs for the same artist and mode share one key,
         * and a null mode gives the same key as OFFICIAL.
         */
        @JvmStatic
        fun buildDiscographyCacheKeyFromMode(artistId: String, mode: ArtistPageRequestConfigDiscographyMode?): String = getDiscographyPath(artistId, mode)

        /**
         * @return a new ArtistPageRequestConfigDiscography builder.
         */
        @JvmStatic
        fun builder(): ArtistPageRequestConfigDiscographyBuilder = ArtistPageRequestConfigDiscographyBuilder()

        /**
         * Fills the artist id into the endpoint path chosen by mode; a null mode falls back to the
         * official discography endpoint.
         */
        private fun getDiscographyPath(artistId: String, mode: ArtistPageRequestConfigDiscographyMode?): String =
                when (mode) {
                    ArtistPageRequestConfigDiscographyMode.OFFICIAL -> StringUtils.format(ApiEndpoint.artistDiscography.path, artistId)
                    ArtistPageRequestConfigDiscographyMode.NON_OFFICIAL -> StringUtils.format(ApiEndpoint.artistDiscographyNonOfficial.path, artistId)
                    null -> StringUtils.format(ApiEndpoint.artistDiscography.path, artistId)
                }
    }

    // mode is non-null, so this value is always present despite NON_NULL.
    @JsonProperty(KEY_MODE)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    fun getModeValue() = mode.apiName

    class ArtistPageRequestConfigDiscographyBuilder : ArtistPageRequestConfigAlbums.ArtistPageRequestConfigAlbumsBuilder<ArtistPageRequestConfigDiscography, ArtistPageRequestConfigDiscographyBuilder>() {

        private var mode: ArtistPageRequestConfigDiscographyMode? = null

        /**
         * Checks that the mode was set, before the non-null assertion below unwraps it.
         */
        override fun build(): ArtistPageRequestConfigDiscography {
            checkNotNullWithMessage(mode, "mode is mandatory in ArtistPageRequestConfigDiscography. Set " +
                    "mode in builder before building ArtistPageRequestConfigDiscography.")
            return ArtistPageRequestConfigDiscography(start, count, mode!!, sortType)
        }

        override fun toString() = "${super.toString()}, mode=" + mode?.apiName + ')'
    }
}
