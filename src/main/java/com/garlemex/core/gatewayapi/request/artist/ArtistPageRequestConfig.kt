/*
 * Builds the request body for an artist page, where each requested section appears as a top-level
 * key and sections that are not requested are left out. The boolean section flags are hidden from
 * JSON. They are exposed instead through include methods that return a fixed singleton object or
 * null, so under the class-level NON_NULL rule a false flag drops its key. List sections carry
 * their own nested config objects. Instances can only be made through the builder, which needs an
 * artist id before build.
 */
package com.garlemex.core.gatewayapi.request.artist

import app.artist.request.ArtistAlbumsRequestConfig
import app.artist.request.ArtistFanListRequestConfig
import app.artist.request.ArtistSimilarListRequestConfig
import app.artist.request.ArtistTopListRequestConfig
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonSerialize

/**
 * Parameters for requesting the Artist Page.
 * Define what sections and how the user wants the data returned.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class ArtistPageRequestConfig
/**
 * Constructor. Prefer the builder pattern.
 */
private constructor(
        @JsonIgnore private val artistId: String,
        @JsonIgnore private val mainData: Boolean,
        @JsonIgnore private val masthead: Boolean,
        @JsonIgnore private val biography: Boolean,
        topTracks: ArtistTopListRequestConfig?,
        @JsonIgnore private val highlight: Boolean = false,
        discography: ArtistPageRequestConfigDiscography?,
        similarArtists: ArtistSimilarListRequestConfig?,
        playlists: ArtistFanListRequestConfig?,
        featuredIn: ArtistAlbumsRequestConfig?
) {

    // Section names used as top-level JSON keys, followed by field names used inside the
    // biography, main data and masthead sub-objects.
    companion object {
        const val KEY_MASTHEAD = "MASTHEAD"
        const val KEY_BIOGRAPHY = "BIOGRAPHY"
        const val KEY_MAIN_DATA = "MAIN_DATA"
        const val KEY_HIGHLIGHT = "HIGHLIGHT"
        const val KEY_DISCOGRAPHY = "DISCOGRAPHY"
        const val KEY_TOP_TRACKS = "TOP_TRACKS"
        const val KEY_SIMILAR_ARTISTS = "SIMILAR_ARTISTS"
        const val KEY_PLAYLISTS = "PLAYLISTS"
        const val KEY_FEATURED_IN = "FEATURED_IN"

        // biography
        const val KEY_BIOGRAPHY_URL = "bio_url"

        // main data
        const val KEY_SMARTRADIO = "smartradio"

        /**
         * @return a new ArtistPageRequestConfig builder.
         */
        @JvmStatic
        fun builder(): ArtistPageRequestConfigBuilder = ArtistPageRequestConfigBuilder()
    }

    fun getArtistId(): String = artistId

    // Example: with biography true this writes "BIOGRAPHY": {"bio_url": true}; with it false the
    // method returns null and NON_NULL omits the key. The highlight, main data and masthead
    // methods follow the same pattern.
    @JsonProperty(KEY_BIOGRAPHY)
    fun includeBiography() = if (biography) ArtistPageRequestConfigBiography else null

    @JsonProperty(KEY_HIGHLIGHT)
    fun includeHighlight() = if (highlight) ArtistPageRequestConfigHighlight else null

    @JsonProperty(KEY_MAIN_DATA)
    fun includeMainData() = if (mainData) ArtistPageRequestConfigMainData else null

    @JsonProperty(KEY_MASTHEAD)
    fun includeMasthead() = if (masthead) ArtistPageRequestConfigMasthead else null

    // Has no initializer, so the init block assigns it from the constructor argument; when it is
    // null the DISCOGRAPHY key is omitted.
    @get:JsonProperty(KEY_DISCOGRAPHY)
    val discography: ArtistPageRequestConfigDiscography?

    @get:JsonProperty(KEY_TOP_TRACKS)
    val topTracks: ArtistTopListRequestConfig? = null

    @get:JsonProperty(KEY_SIMILAR_ARTISTS)
    val similarArtists: ArtistSimilarListRequestConfig? = null

    @get:JsonProperty(KEY_PLAYLISTS)
    val playlists: ArtistFanListRequestConfig? = null

    @get:JsonProperty(KEY_FEATURED_IN)
    val featuredIn: ArtistAlbumsRequestConfig? = null

    init {
        this.discography = discography
    }

    // Shows every flag and section value but leaves out the artist id.
    override fun toString(): String = "ArtistPageRequestConfig(mainData=$mainData, masthead=$masthead, " +
            "biography=$biography, topTracks=$topTracks, highlight=$highlight, discography=$discography, " +
            "similarArtists=$similarArtists, playlists=$playlists, featuredIn=$featuredIn)"

    // Fixed payload for the biography section, which always asks for the bio URL.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    object ArtistPageRequestConfigBiography {
        @get:JsonProperty(KEY_BIOGRAPHY_URL)
        val url: Boolean = true
    }

    // Has no properties; the annotation lets Jackson write it as an empty object {} rather than
    // treat it as an empty bean.
    @JsonSerialize
    object ArtistPageRequestConfigHighlight

    @JsonInclude(JsonInclude.Include.NON_NULL)
    object ArtistPageRequestConfigMainData {
        @get:JsonProperty(KEY_SMARTRADIO)
        val smartRadio: Boolean = true
    }

    // Requests both the bio URL and smart radio, reusing the field keys of the biography and main
    // data objects.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    object ArtistPageRequestConfigMasthead {
        @get:JsonProperty(KEY_BIOGRAPHY_URL)
        val url: Boolean = true

        @get:JsonProperty(KEY_SMARTRADIO)
        val smartRadio: Boolean = true
    }

    // Collects the values for the private constructor; mainData, masthead, biography and highlight
    // start false and discography starts null.
    class ArtistPageRequestConfigBuilder {

        /**
         * Lateinit, so calling build() before setArtistId throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var artistId: String
        private var mainData: Boolean = false
        private var masthead: Boolean = false
        private var biography: Boolean = false
        private var highlight: Boolean = false
        private var discography: ArtistPageRequestConfigDiscography? = null

        /**
         * Each setter returns the builder itself so that calls can be chained before build().
         */
        fun setArtistId(artistId: String): ArtistPageRequestConfigBuilder {
            this.artistId = artistId
            return this
        }

        fun setDiscography(discography: ArtistPageRequestConfigDiscography): ArtistPageRequestConfigBuilder {
            this.discography = discography
            return this
        }

        /**
         * The top tracks, similar artists, playlists and featured-in sections are passed as null
         * here.
         */
        fun build(): ArtistPageRequestConfig = ArtistPageRequestConfig(artistId, mainData, masthead, biography, null, highlight, discography, null, null, null)
    }
}
