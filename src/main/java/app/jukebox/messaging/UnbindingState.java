/*
 * Reset state: when the service then disconnects, the client's binder is released.
 */
package app.jukebox.messaging;

public final class UnbindingState extends MessengerClient.ConnectionState {
    @Override
    public void onDisconnected(MessengerClient context) {
        context.serviceBinder.release();
    }
}
