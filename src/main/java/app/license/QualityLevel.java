package app.license;

/**
 * Audio quality levels, each one a single bit flag.
 */
public enum  QualityLevel {
    /**
     * Each level is a distinct bit, so levels combine by OR into one int mask, e.g. LOW | HIGH =
     * 5.
     */
    LOW(1 << 0),
    STANDARD(1 << 1),
    HIGH(1 << 2),
    LOSSLESS(1 << 3),
    REALITY(1 << 4);

    public final int bits;

    QualityLevel(int bits) {
        this.bits = bits;
    }
}
