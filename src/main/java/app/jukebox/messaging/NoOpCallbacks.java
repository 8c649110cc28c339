/*
 * Connection callbacks that ignore both events; MessengerClient uses them as its default listener.
 */
package app.jukebox.messaging;

public final class NoOpCallbacks implements MessengerClient.ConnectionCallbacks {

    @Override
    public void onConnected() {
        // Do nothing
    }

    @Override
    public void onDisconnected() {
        // Do nothing
    }

}
