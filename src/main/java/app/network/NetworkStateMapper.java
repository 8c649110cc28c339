/*
 * RxJava function that reduces a NetworkStatus to its online flag. The monitor passed to the
 * constructor is ignored.
 */
package app.network;

import io.reactivex.functions.Function;

public class NetworkStateMapper implements Function<NetworkStatus, Boolean> {

    @SuppressWarnings("UnusedParameters")
    public NetworkStateMapper(NetworkMonitor monitor) {
        // NOP
    }

    @Override
    public Boolean apply(NetworkStatus networkStatus) {
        return networkStatus.isOnline();
    }
}
