/*
 * Maps a license JSON payload into immutable Kotlin values through Jackson. Jackson builds each
 * level by calling its companion `createFromGateway` factory. The top level reads upper-case keys
 * and hands the `OPTIONS` object to `Options`. `Options` reads snake_case keys and passes
 * `audio_qualities` and `sound_quality` down to their own nested factories. The types share no
 * state and need no call order, and every field is nullable, so a partial payload still binds.
 */
package com.garlemex.core.auth.api.gateway

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra keys in the payload are dropped instead of failing the read. Keys the payload lacks come
 * through as null, because every creator parameter is nullable and has no default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GatewayLicense(
    val contentKey: String?,
    val deviceSerial: String?,
    val expirationTimestampMs: Long?,
    val offerType: Int?,
    val options: Options?,
    val serverTimestampMs: Long?,
    val userId: Int?
) {
    /**
     * For example, `{"CONTENT_KEY":"abc","OPTIONS":{"hq":true},"EXTRA":1}` yields contentKey "abc"
     * and options.hq true. Every other field is null, and EXTRA is ignored.
     */
    companion object {
        /**
         * This puts the factory on `GatewayLicense` itself as a static method, which is where
         * Jackson looks for a factory creator. Without it, the method would live only on the
         * Companion instance.
         */
        @JvmStatic
        @JsonCreator
        fun createFromGateway(
            @JsonProperty("CONTENT_KEY") contentKey: String?,
            @JsonProperty("DEVICE_SERIAL") deviceSerial: String?,
            @JsonProperty("EXPIRATION_TIMESTAMP") expirationTimestampMs: Long?,
            @JsonProperty("OFFER_TYPE") offerType: Int?,
            @JsonProperty("OPTIONS") options: Options?,
            @JsonProperty("SERVER_TIMESTAMP") serverTimestampMs: Long?,
            @JsonProperty("USER_ID") userId: Int?
        ) =
            GatewayLicense(
                contentKey = contentKey,
                deviceSerial = deviceSerial,
                expirationTimestampMs = expirationTimestampMs,
                offerType = offerType,
                options = options,
                serverTimestampMs = serverTimestampMs,
                userId = userId
            )
    }

    /**
     * Nested entitlement flags and limits from the `OPTIONS` object. Unlike the Long millisecond
     * fields at the top level, `expirationTimestamp`, `timestamp` and the counters here are Int,
     * so they hold only 32-bit values.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Options(
        val adsAudio: Boolean?,
        val adsDisplay: Boolean?,
        val audioQualities: AudioQualities?,
        val soundQuality: SoundQuality?,
        val canSubscribe: Boolean?,
        val canSubscribeFamily: Boolean?,
        val defaultDownloadOnNetwork: Boolean?,
        val expirationTimestamp: Int?,
        val hq: Boolean?,
        val licenseToken: String?,
        val lossless: Boolean?,
        val offline: Boolean?,
        val preview: Boolean?,
        val radio: Boolean?,
        val radioSkips: Int?,
        val showSubscriptionSection: Boolean?,
        val streaming: Boolean?,
        val streamingDuration: Int?,
        val streamingGroup: String?,
        val streamingUsed: Int?,
        val timestamp: Int?,
        val tooManyDevices: Boolean?,
        val limitedOffline: Boolean?,
        val limitedOfflinePlaylistsId: List<String>?
    ) {
        companion object {
            @JvmStatic
            @JsonCreator
            fun createFromGateway(
                @JsonProperty("ads_audio") adsAudio: Boolean?,
                @JsonProperty("ads_display") adsDisplay: Boolean?,
                @JsonProperty("audio_qualities") audioQualities: AudioQualities?,
                @JsonProperty("sound_quality") soundQuality: SoundQuality?,
                @JsonProperty("can_subscribe") canSubscribe: Boolean?,
                @JsonProperty("can_subscribe_family") canSubscribeFamily: Boolean?,
                @JsonProperty("default_download_on_network") defaultDownloadOnNetwork: Boolean?,
                @JsonProperty("expiration_timestamp") expirationTimestamp: Int?,
                @JsonProperty("hq") hq: Boolean?,
                @JsonProperty("license_token") licenseToken: String?,
                @JsonProperty("lossless") lossless: Boolean?,
                @JsonProperty("offline") offline: Boolean?,
                @JsonProperty("preview") preview: Boolean?,
                @JsonProperty("radio") radio: Boolean?,
                @JsonProperty("radio_skips") radioSkips: Int?,
                @JsonProperty("show_subscription_section") showSubscriptionSection: Boolean?,
                @JsonProperty("streaming") streaming: Boolean?,
                @JsonProperty("streaming_duration") streamingDuration: Int?,
                @JsonProperty("streaming_group") streamingGroup: String?,
                @JsonProperty("streaming_used") streamingUsed: Int?,
                @JsonProperty("timestamp") timestamp: Int?,
                @JsonProperty("too_many_devices") tooManyDevices: Boolean?,
                @JsonProperty("limited_offline") limitedOffline: Boolean?,
                @JsonProperty("limited_offline_playlist_ids") limitedOfflinePlaylistsId: List<String>?
            ) = Options(
                adsAudio = adsAudio,
                adsDisplay = adsDisplay,
                audioQualities = audioQualities,
                soundQuality = soundQuality,
                canSubscribe = canSubscribe,
                canSubscribeFamily = canSubscribeFamily,
                defaultDownloadOnNetwork = defaultDownloadOnNetwork,
                expirationTimestamp = expirationTimestamp,
                hq = hq,
                licenseToken = licenseToken,
                lossless = lossless,
                offline = offline,
                preview = preview,
                radio = radio,
                radioSkips = radioSkips,
                showSubscriptionSection = showSubscriptionSection,
                streaming = streaming,
                streamingDuration = streamingDuration,
                streamingGroup = streamingGroup,
                streamingUsed = streamingUsed,
                timestamp = timestamp,
                tooManyDevices = tooManyDevices,
                limitedOffline = limitedOffline,
                limitedOfflinePlaylistsId = limitedOfflinePlaylistsId
            )
        }

        /**
         * Per-context lists of quality names as strings, with no check on their values. An absent
         * key gives null, while a present empty array gives an empty list, so callers can tell
         * "not sent" from "none allowed".
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class AudioQualities(
            val connectedDeviceStreaming: List<String>?,
            val mobileDownload: List<String>?,
            val mobileStreaming: List<String>?,
            val wifiDownload: List<String>?,
            val wifiStreaming: List<String>?
        ) {
            /**
             * Like the other factories here, this copies each argument straight into the
             * constructor with no defaulting or validation. It is needed because the snake_case
             * keys differ from the camelCase property names.
             */
            companion object {
                @JvmStatic
                @JsonCreator
                fun createFromGateway(
                    @JsonProperty("connected_device_streaming") connectedDeviceStreaming: List<String>?,
                    @JsonProperty("mobile_download") mobileDownload: List<String>?,
                    @JsonProperty("mobile_streaming") mobileStreaming: List<String>?,
                    @JsonProperty("wifi_download") wifiDownload: List<String>?,
                    @JsonProperty("wifi_streaming") wifiStreaming: List<String>?
                ) = AudioQualities(
                    connectedDeviceStreaming = connectedDeviceStreaming,
                    mobileDownload = mobileDownload,
                    mobileStreaming = mobileStreaming,
                    wifiDownload = wifiDownload,
                    wifiStreaming = wifiStreaming
                )
            }
        }

        /**
         * Each flag is tri-state: true, false, or null when the key was absent. Code reading it
         * must choose how to treat null rather than assume false.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class SoundQuality(
            val low: Boolean?,
            val standard: Boolean?,
            val high: Boolean?,
            val lossless: Boolean?,
            val reality: Boolean?
        ) {
            /**
             * The `lossless` key is read here independently of `Options.lossless`, so the two
             * values can disagree in one payload and are kept separately.
             */
            companion object {
                @JvmStatic
                @JsonCreator
                fun createFromGateway(
                    @JsonProperty("low") low: Boolean?,
                    @JsonProperty("standard") standard: Boolean?,
                    @JsonProperty("high") high: Boolean?,
                    @JsonProperty("lossless") lossless: Boolean?,
                    @JsonProperty("reality") reality: Boolean?
                ) = SoundQuality(
                    low = low,
                    standard = standard,
                    high = high,
                    lossless = lossless,
                    reality = reality
                )
            }
        }
    }
}
