/*
 * Holds a network monitor and a clock as a PlaybackLogEvent.Connectivity; AppModule.newLogsHelper
 * builds one for each PlaybackTracker it creates.
 */
package app.di;

import app.network.NetworkMonitor;
import app.playback.status.PlaybackLogEvent;
import app.timing.Clock;

public final class BatchLogHelper implements PlaybackLogEvent.Connectivity {
    public final NetworkMonitor connectivityHandler;
    public final Clock serverTimeProvider;

    public BatchLogHelper(NetworkMonitor connectivityHandler, Clock serverTimeProvider) {
        this.connectivityHandler = connectivityHandler;
        this.serverTimeProvider = serverTimeProvider;
    }
}
