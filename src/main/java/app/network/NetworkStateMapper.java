package app.network;

import f.a.d.f_2;

/**
 * Maps each status to its isOnline(), ignoring the monitor argument.
 */
public class NetworkStateMapper implements f_2<NetworkStatus, Boolean> {

    @SuppressWarnings("UnusedParameters")
    public NetworkStateMapper(NetworkMonitor monitor) {
        // NOP
    }

    @Override
    public Boolean apply(NetworkStatus networkStatus) {
        return networkStatus.isOnline();
    }
}
