/*
 * Turns a gateway license JSON document into a License. parse reads the tree and requires a
 * LICENCE node and a CHECKSUM text. It verifies the checksum against the raw licence text, binds
 * the node to GatewayLicense and rejects a serial that differs from this device's. toLicense then
 * computes the local-minus-server clock shift and packs option booleans into bit flags. Where
 * options or nested parts are missing, it falls back to LicenseDefaults built from the offer type
 * and config. Failures surface as IllegalArgumentException.
 */
package app.auth.gateway

import app.asset.Md5Digest
import app.json.JsonNodeReader
import app.license.LicenseDefaults
import app.license.QualityLevel
import app.license.StreamingGroup
import app.timing.Clock
import app.timing.SystemClock2
import app.util.checkArgumentNotNull
import com.garlemex.core.auth.api.gateway.GatewayLicense
import com.garlemex.core.auth.license.AudioQualities
import com.garlemex.core.auth.license.AudioQualitySet
import com.garlemex.core.auth.license.License
import com.garlemex.core.auth.license.LicenseOptions
import com.garlemex.core.auth.license.SoundQuality
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.BaseJsonNode
import java.io.IOException

class GatewayLicenseParser(
    private val currentDeviceSerial: String,
    private val currentTimeProvider: Clock,
    private val objectMapper: ObjectMapper,
) {
    /**
     * The checksum is checked before binding, so tampered text is rejected before any field is
     * read. IOExceptions from binding are rewrapped by the outer catch.
     */
    fun parse(json: GatewayLicenseJson): License {
        return try {
            val jsonTree = try {
                objectMapper.readTree(json.json)
            } catch (e: IOException) {
                throw IllegalArgumentException("Invalid json: $json", e)
            }
            val licenceNode: JsonNode = jsonTree.get("LICENCE") ?: throw IllegalArgumentException("cannot find license in $jsonTree")
            val checksum = JsonNodeReader.getTextOrThrow(jsonTree, "CHECKSUM", false)
            verifyChecksum(checksum, json.json)
            // traverse gives a parser over just the LICENCE subtree, which readValue binds to
            // GatewayLicense.
            val source: JsonParser = (licenceNode as BaseJsonNode).traverse()
            val gatewayLicense = objectMapper.readValue(source, GatewayLicense::class.java)
            if (gatewayLicense.deviceSerial != currentDeviceSerial) throw IllegalArgumentException("Wrong device serial")
            return gatewayLicense.toLicense(json.config)
        } catch (e: IOException) {
            throw IllegalArgumentException(e)
        }
    }

    // The checksum covers the raw text of the LICENCE object, from its first '{' to its last '}'.
    fun verifyChecksum(checksum: String, json: String) {
        val licenceField = "LICENCE"
        val checksumField = "CHECKSUM"
        val licenceStartIdx = json.indexOf(licenceField)
        val jsonToCheck = json.substring(licenceStartIdx, json.indexOf(checksumField)).let {
            it.substring(it.indexOf('{'), it.lastIndexOf('}') + 1)
        }
        val expectedChecksum = Md5Digest.hashString(jsonToCheck)
        if (checksum != expectedChecksum) throw IllegalArgumentException("Wrong license checksum")
    }

    /**
     * A null list counts as empty. Names that the mapper turns into null are dropped, and the rest
     * are ORed together. For example, names mapping to LOW and HIGH give LOW.bits | HIGH.bits,
     * duplicates change nothing, and an empty list gives 0.
     */
    val List<String>?.toAudioQualitySet: AudioQualitySet
        get() =
            AudioQualitySet(
                (this ?: emptyList()).asSequence()
                    .mapNotNull { AudioQualityMapper.INSTANCE.invoke(it) as QualityLevel? }
                    .fold(0) { flags, quality -> flags or quality.bits },
            )

    fun GatewayLicense.toLicense(config: GatewayLicenseJsonConfig): License {
        checkArgumentNotNull(serverTimestampMs, "serverTimestamp should not be null")
        checkArgumentNotNull(expirationTimestampMs, "expirationTimestamp should not be null")
        // The provider must be a SystemClock2, or the cast throws ClassCastException.
        val pickLocalTime = (currentTimeProvider as SystemClock2).currentTimeMillis()
        val pickGatewayTime = serverTimestampMs!!
        // The shift is positive when the local clock is ahead. For example, local 10500 and server
        // 10000 give 500.
        val timeShift = pickLocalTime - pickGatewayTime
        checkArgumentNotNull(offerType, "offerType should not be null")
        val offerId = offerType!!
        val default = LicenseDefaults(offerId, config)

        // Options without a streaming value are treated as absent, so the whole set comes from
        // default.buildLicenseOptions.
        return License(
            serverTimestampMs = serverTimestampMs, expirationTimestampMs = expirationTimestampMs!!, deltaWithServerTimestampMs = timeShift, offerType = offerId,
            options = options?.takeIf { it.streaming != null }?.let {
                // For example, adsDisplay and streaming true with all others false or null give 1
                // | 256 = 257. A missing radioSkips uses the default. streamingGroup matches "ads"
                // or "sub" exactly, and anything else, null included, is UNKNOWN. Null and empty
                // playlist ids are removed.
                LicenseOptions(
                    // Each option that is set to true adds its own bit.
                    optionsFlags = 0L
                        .flagIf(it.adsDisplay, 1L)
                        .flagIf(it.adsAudio, 2L)
                        .flagIf(it.tooManyDevices, 4L)
                        .flagIf(it.canSubscribe, 8L)
                        .flagIf(it.showSubscriptionSection, 16L)
                        .flagIf(it.canSubscribeFamily, 32L)
                        .flagIf(it.preview, 64L)
                        .flagIf(it.radio, 128L)
                        .flagIf(it.streaming, 256L)
                        .flagIf(it.offline, 512L)
                        .flagIf(it.defaultDownloadOnNetwork, 1024L)
                        .flagIf(it.hq, 2048L)
                        .flagIf(it.lossless, 4096L)
                        .flagIf(it.limitedOffline, 8192L),
                    audioQualities = it.audioQualities?.let {
                        // Each of the five lists is converted on its own. Missing audioQualities
                        // falls back to the defaults.
                        AudioQualities(
                            mobileDownload = it.mobileDownload.toAudioQualitySet,
                            wifiDownload = it.wifiDownload.toAudioQualitySet,
                            mobileStreaming = it.mobileStreaming.toAudioQualitySet,
                            wifiStreaming = it.wifiStreaming.toAudioQualitySet,
                            connectedDeviceStreaming = it.connectedDeviceStreaming.toAudioQualitySet,
                        )
                    } ?: default.buildAudioQualities(),
                    soundQuality = it.soundQuality?.let {
                        // A missing soundQuality becomes an empty set (0), not a default. This
                        // differs from audioQualities.
                        SoundQuality(
                            quality =
                            AudioQualitySet(
                                qualityFlags = 0
                                    .flagIf(it.low, QualityLevel.LOW.bits)
                                    .flagIf(it.standard, QualityLevel.STANDARD.bits)
                                    .flagIf(it.high, QualityLevel.HIGH.bits)
                                    .flagIf(it.lossless, QualityLevel.LOSSLESS.bits)
                                    .flagIf(it.reality, QualityLevel.REALITY.bits),
                            ),
                        )
                    } ?: SoundQuality(quality = AudioQualitySet(0)),
                    licenseToken = it.licenseToken,
                    radioSkips = it.radioSkips ?: default.defaultRadioSkips(),
                    streamingGroup = when (it.streamingGroup) {
                        "ads" -> StreamingGroup.ADS
                        "sub" -> StreamingGroup.SUB
                        else -> StreamingGroup.UNKNOWN
                    },
                    limitedOfflinePlaylistsId = (it.limitedOfflinePlaylistsId ?: emptyList()).filterNotNull()
                        .filter { id -> id.isNotEmpty() },
                )
            } ?: default.buildLicenseOptions(),
        )
    }

    /**
     * Only a true condition sets the bit; false or null leaves the value unchanged. OR makes
     * setting a bit twice harmless.
     */
    fun Long.flagIf(condition: Boolean?, bit: Long): Long =
        if (condition == true) this or bit else this

    /**
     * Same rule for the Int quality flags.
     */
    fun Int.flagIf(condition: Boolean?, bit: Int): Int =
        if (condition == true) this or bit else this
}
