/*
 * Feeds hand-signed licence JSON to a GatewayLicenseParser bound to device serial-1 and checks the
 * License it builds. The signed helper wraps each licence text with its MD5 checksum, which is the
 * form the parser checks before it reads any field. Each test then either inspects the flags,
 * qualities, skips and group taken from OPTIONS, or expects an IllegalArgumentException when the
 * checksum or the serial does not match.
 */
package app.auth.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.auth.JsonMapper;
import app.license.QualityLevel;
import app.license.StreamingGroup;
import app.timing.SystemClock2;

import com.garlemex.core.auth.license.License;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

/** A licence is read only when its checksum and device serial hold; its flags come from the gateway's names. */
public class GatewayLicenseParserTest {

    private static final GatewayLicenseJsonConfig UNLINKED = new GatewayLicenseJsonConfig(false);

    /**
     * The parser accepts only licences whose DEVICE_SERIAL equals serial-1.
     */
    private final GatewayLicenseParser parser = new GatewayLicenseParser("serial-1", new SystemClock2(), JsonMapper.mapper);

    @Test
    public void readsOptionBitsAndQualitiesByName() throws Exception {
        String licence = "{\"DEVICE_SERIAL\":\"serial-1\",\"OFFER_TYPE\":2,\"SERVER_TIMESTAMP\":1000,\"EXPIRATION_TIMESTAMP\":5000,"
                + "\"OPTIONS\":{\"streaming\":true,\"offline\":true,\"radio_skips\":3,\"streaming_group\":\"sub\","
                + "\"audio_qualities\":{\"mobile_streaming\":[\"high\",\"lossless\",\"unknown\"]},"
                + "\"sound_quality\":{\"low\":true,\"high\":true}}}";

        License license = parser.parse(new GatewayLicenseJson(signed(licence), UNLINKED));

        assertEquals(256L | 512L, license.options.optionsFlags);
        // The name unknown matches no quality level and adds no bit, so only HIGH and LOSSLESS
        // remain in the mobile streaming flags.
        assertEquals(QualityLevel.HIGH.bits | QualityLevel.LOSSLESS.bits, license.options.audioQualities.mobileStreaming.qualityFlags);
        // wifi_streaming is absent from audio_qualities, so its flags stay at zero and are not
        // copied from mobile_streaming.
        assertEquals(0, license.options.audioQualities.wifiStreaming.qualityFlags);
        assertEquals(QualityLevel.LOW.bits | QualityLevel.HIGH.bits, license.options.soundQuality.quality.qualityFlags);
        assertEquals(3, license.options.radioSkips);
        assertEquals(StreamingGroup.SUB, license.options.streamingGroup);
        assertEquals(5000L, license.expirationTimestampMs);
    }

    @Test
    public void withoutStreamingOptionsTheOfferDefaultsGrantNoQuality() throws Exception {
        String licence = "{\"DEVICE_SERIAL\":\"serial-1\",\"OFFER_TYPE\":1,\"SERVER_TIMESTAMP\":1000,\"EXPIRATION_TIMESTAMP\":5000,"
                + "\"OPTIONS\":{\"offline\":true}}";

        License license = parser.parse(new GatewayLicenseJson(signed(licence), UNLINKED));

        // With no streaming key in OPTIONS, the flags come from the defaults for OFFER_TYPE 1, and
        // no sound quality bit is set even though offline is true.
        assertEquals(3008L, license.options.optionsFlags);
        assertEquals(0, license.options.radioSkips);
        assertEquals(0, license.options.soundQuality.quality.qualityFlags);
    }

    @Test
    public void refusesAChangedLicenceOrOneOfAnotherDevice() throws Exception {
        String licence = "{\"DEVICE_SERIAL\":\"serial-1\",\"OFFER_TYPE\":2,\"SERVER_TIMESTAMP\":1000,\"EXPIRATION_TIMESTAMP\":5000}";
        // The text is replaced after signing, so the old checksum stays in place and no longer
        // matches the licence it wraps.
        String changed = signed(licence).replace("5000", "9000");
        // This licence is signed correctly but names serial-2, so only the device serial check can
        // refuse it.
        String otherDevice = signed(licence.replace("serial-1", "serial-2"));

        assertThrows(IllegalArgumentException.class, () -> parser.parse(new GatewayLicenseJson(changed, UNLINKED)));
        assertThrows(IllegalArgumentException.class, () -> parser.parse(new GatewayLicenseJson(otherDevice, UNLINKED)));
    }

    private static String signed(String licence) throws Exception {
        // The checksum covers the exact UTF-8 bytes of the licence text as embedded, so any change
        // to that text, even whitespace, breaks it. The %032x format keeps leading zeros, so a
        // hash that starts with a zero byte still gives 32 hex digits.
        byte[] hash = MessageDigest.getInstance("MD5").digest(licence.getBytes(StandardCharsets.UTF_8));
        String checksum = String.format("%032x", new BigInteger(1, hash));
        return "{\"LICENCE\":" + licence + ",\"CHECKSUM\":\"" + checksum + "\"}";
    }
}
