package com.garlemex.core.gatewayapi.request.artist

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Parameters common to all album requests.
 * Define how the user wants the albums returned and the parts of the data to return.
 */
abstract class ArtistPageRequestConfigAlbums
/**
 * Constructor. Prefer using the subclass's builder pattern.
 */
internal constructor(
        start: Int?,
        count: Int,
        @JsonIgnore val sortType: ArtistPageRequestConfigAlbumsSortType?
) : ArtistPageRequestConfigList(start, count) {

    @Suppress("EnumEntryName")
    enum class ArtistPageRequestConfigAlbumsSortType(val apiName: String) {
        NAME("name"),
        TYPE("type"),
        RELEASE_DATE("release"),
        TOP("top"),
        HIGHLIGHT("highlight"),
        MOST_POPULAR("most_popular")

    }

    companion object {
        const val KEY_SORT = "sort"
    }

    abstract class ArtistPageRequestConfigAlbumsBuilder<T : ArtistPageRequestConfigAlbums,
            B : ArtistPageRequestConfigAlbumsBuilder<T, B>> : ArtistPageRequestConfigList.ArtistPageRequestConfigListBuilder<T, B>() {
        var sortType: ArtistPageRequestConfigAlbumsSortType? = null
            private set
    }

    // sortType itself is ignored by Jackson; this getter writes its apiName, and a null sort type
    // omits the "sort" key.
    @JsonProperty(KEY_SORT)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    fun getSortTypeValue() = sortType?.apiName

    override fun toString(): String = "${super.toString()}, sort=" + sortType?.apiName + ')'
}
