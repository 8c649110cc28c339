/*
 * Holds a NetworkMonitor in a public final field and nothing else.
 */
package app.request2;

import app.network.NetworkMonitor;

public class ResponseStore {
    public final NetworkMonitor store;

    public ResponseStore(NetworkMonitor store) {
        this.store = store;
    }
}
