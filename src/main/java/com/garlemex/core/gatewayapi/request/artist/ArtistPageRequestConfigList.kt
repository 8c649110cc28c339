package com.garlemex.core.gatewayapi.request.artist

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Parameters common to all list requests.
 * Define how the user wants the list to be and the parts of the data to return.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
abstract class ArtistPageRequestConfigList
/**
 * Constructor. Prefer using the subclass's builder pattern.
 */
internal constructor(
        @get:JsonProperty(KEY_START) val start: Int?,
        @get:JsonProperty(KEY_COUNT) val count: Int
) {

    companion object {
        const val KEY_COUNT = "count"
        const val KEY_START = "start"
    }

    // B is the concrete builder type, so subclass builders keep their own type through chained
    // calls.
    abstract class ArtistPageRequestConfigListBuilder<T : ArtistPageRequestConfigList,
            B : ArtistPageRequestConfigListBuilder<T, B>> {
        /**
         * A null start drops "start" from the JSON through NON_NULL. count is a non-null Int, so
         * it is always sent and defaults to 0.
         */
        var start: Int? = null
            private set
        var count: Int = 0
            private set

        /**
         * @return newly built T object (extender of ArtistPageRequestConfigList).
         */
        abstract fun build(): T
    }

    override fun toString(): String = "ArtistPageRequestConfigList(start=$start" +
            ", count=$count)"
}
