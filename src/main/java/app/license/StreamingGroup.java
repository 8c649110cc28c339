package app.license;

/**
 * The group which user belongs to in terms of SUB and ADS
 */
public enum StreamingGroup {
    ADS,
    SUB,
    /**
     * Serialized as an empty string. Any unknown streamingGroup text deserializes to this.
     */
    UNKNOWN
}
