package app.jukebox.messaging;

/**
 * Set after a bind request. A reset in this state marks unbinding without unbinding.
 */
public final class IdleState extends MessengerClient.ConnectionState {
    // does nothing on any transition.
}
