package app.di;

import app.network.NetworkMonitor;
import app.playback.status.Connectivity;
import app.timing.CacheStore;

/**
 * Holds the network monitor and server-time store for the tracker. Adds no behaviour of its own.
 */
public final class BatchLogHelper implements Connectivity {
    public final NetworkMonitor connectivityHandler;
    public final CacheStore serverTimeProvider;

    public BatchLogHelper(NetworkMonitor connectivityHandler, CacheStore serverTimeProvider) {
        this.connectivityHandler = connectivityHandler;
        this.serverTimeProvider = serverTimeProvider;
    }
}
