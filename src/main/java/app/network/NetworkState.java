/*
 * Value snapshot of six network flags, built by NetworkMonitor.log and compared by value. That
 * lets distinctUntilChanged in the monitor's streams drop repeated states. equals, hashCode and
 * toString all cover the same six fields. Only online feeds isOnline, which onlineStream maps each
 * state to.
 */
package app.network;

public final class NetworkState extends NetworkStatus {
    public final boolean online;
    public final boolean activeNetworkWifi;
    public final boolean activeNetworkMobile;
    /**
     * Copy of the monitor's offlineForced at the moment of the snapshot.
     */
    public final boolean offlineForcedByUser;
    /**
     * True when the system shows no connected active network and airplane mode is off.
     */
    public final boolean offlineInferred;
    /**
     * True whenever airplane mode is on, even while Wi-Fi keeps online true.
     */
    public final boolean offlinePlane;

    public NetworkState(boolean online, boolean activeNetworkWifi, boolean activeNetworkMobile, boolean offlineForcedByUser, boolean offlineInferred, boolean offlinePlane) {
        this.online = online;
        this.activeNetworkWifi = activeNetworkWifi;
        this.activeNetworkMobile = activeNetworkMobile;
        this.offlineForcedByUser = offlineForcedByUser;
        this.offlineInferred = offlineInferred;
        this.offlinePlane = offlinePlane;
    }
    public boolean isOnline() {
        return this.online;
    }
    /**
     * Two states are equal when all six flags match. Identity is checked first as a shortcut.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof NetworkStatus)) {
            return false;
        } else {
            NetworkStatus that = (NetworkStatus) o;
            return this.online == ((NetworkState) that).online && this.activeNetworkWifi  == ((NetworkState) that).activeNetworkWifi
                                                               && this.activeNetworkMobile  == ((NetworkState) that).activeNetworkMobile
                                                               && this.offlineForcedByUser  == ((NetworkState) that).offlineForcedByUser
                                                               && this.offlineInferred  == ((NetworkState) that).offlineInferred
                                                               && this.offlinePlane  == ((NetworkState) that).offlinePlane;
        }
    }

    /**
     * Folds in the six flags in field order, multiplying by 1000003 and XOR-ing 1231 for true or
     * 1237 for false, the same pair Boolean.hashCode uses. int overflow simply wraps, and equal
     * states always hash alike.
     */
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (this.online ? 1231 : 1237);
        h *= 1000003;
        h ^= (this.activeNetworkWifi ? 1231 : 1237);
        h *= 1000003;
        h ^= (this.activeNetworkMobile ? 1231 : 1237);
        h *= 1000003;
        h ^= (this.offlineForcedByUser ? 1231 : 1237);
        h *= 1000003;
        h ^= (this.offlineInferred ? 1231 : 1237);
        h *= 1000003;
        h ^= (this.offlinePlane ? 1231 : 1237);
        return h;
    }

    /**
     * Lists all six flags by name, for logs and debugging.
     */
    public String toString() {
        return "NetworkState{online=" + this.online + ", activeNetworkWifi=" + this.activeNetworkWifi + ", activeNetworkMobile=" + this.activeNetworkMobile + ", offlineForcedByUser=" + this.offlineForcedByUser + ", offlineInferred=" + this.offlineInferred + ", offlinePlane=" + this.offlinePlane + "}";
    }
}
