/*
 * Abstract source of a network type and subtype, read by PlaybackLogEvent to fill its "network"
 * JSON.
 */
package app.playback.status;

public abstract class NetworkInfoBase {
    public abstract String getSubtype();

    public abstract String getType();
}
