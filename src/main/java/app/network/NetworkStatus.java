/*
 * Base type for network snapshots, exposing only whether the device counts as online.
 */
package app.network;

public abstract class NetworkStatus {

    public abstract boolean isOnline();
}
