/*
 * Connected state: an unbind request here unbinds the client's service connection through its
 * binder.
 */
package app.jukebox.messaging;

public final class BindingState extends  MessengerClient.ConnectionState {
    @Override
    public void onUnbindRequested(MessengerClient context) {
        context.serviceBinder.unbind(context.serviceConnection);
    }
}
