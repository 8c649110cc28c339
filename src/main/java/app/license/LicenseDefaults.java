/*
 * Builds the LicenseOptions used when a stored license carries no options block. The option flags
 * and the radio skip count depend on whether the offer type is 1 or 3. The flags also depend on
 * the config's isDeviceAlreadyLinked. Every audio quality set starts empty.
 */
package app.license;

import app.auth.gateway.GatewayLicenseJsonConfig;

import com.garlemex.core.auth.license.AudioQualities;
import com.garlemex.core.auth.license.AudioQualitySet;
import com.garlemex.core.auth.license.LicenseOptions;
import com.garlemex.core.auth.license.SoundQuality;

import kotlin.collections.CollectionsKt;

/**
 * Builds default license values from an offer type and a license config.
 */
public final class LicenseDefaults {
    public final int offerType;
    public final GatewayLicenseJsonConfig config;

    public LicenseDefaults(int offerType, GatewayLicenseJsonConfig config) {
        this.offerType = offerType;
        this.config = config;
    }

    /**
     * Besides the computed flags and skips, this sets an empty sound quality, streaming group
     * UNKNOWN, a null license token and an empty playlist list.
     */
    public LicenseOptions buildLicenseOptions() {
        return new LicenseOptions(
                calculateDefaultFlags(),
                buildAudioQualities(),
                new SoundQuality(new AudioQualitySet(0)),
                defaultRadioSkips(),
                StreamingGroup.UNKNOWN,
                null,
                CollectionsKt.emptyList());
    }

    public AudioQualities buildAudioQualities() {
        return new AudioQualities(
                new AudioQualitySet(0),
                new AudioQualitySet(0),
                new AudioQualitySet(0),
                new AudioQualitySet(0),
                new AudioQualitySet(0));
    }

    /**
     * For offer types 1 and 3, a device not yet linked gives bits 9, 6, 7, 8 and 11
     * (512+64+128+256+2048 = 3008), and a linked device swaps bit 9 for bit 2 (2500). For other
     * offer types the result is 8, or 12 when linked.
     */
    private long calculateDefaultFlags() {
        long f = 0L;
        if (offerType == 1 || offerType == 3) {
            f = f | (config.isDeviceAlreadyLinked ? 0L : (1L << 9));
            f = f | (!config.isDeviceAlreadyLinked ? 0L : (1L << 2));
            f = f | (1L << 6);
            f = f | (1L << 7);
            f = f | (1L << 8);
            f = f | (1L << 11);
        } else {
            f = f | (!config.isDeviceAlreadyLinked ? 0L : (1L << 2));
            f = f | (1L << 3);
        }
        return f;
    }

    /**
     * Offer types 1 and 3 get 0 skips; every other value, including 0 for a missing offer type,
     * gets 5.
     */
    public int defaultRadioSkips() {
        boolean ret = offerType == 1 || offerType == 3;
        if (ret) {
            return 0;
        } else {
            return 5;
        }
    }
}
