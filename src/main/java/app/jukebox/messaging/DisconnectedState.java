/*
 * Initial state, and the state after a disconnect; every transition is inherited as a no-op.
 */
package app.jukebox.messaging;

public final class DisconnectedState extends MessengerClient.ConnectionState {
}
