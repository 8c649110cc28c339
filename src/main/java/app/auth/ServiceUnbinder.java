/*
 * Action that, when run, unbinds the held service connection through the binding's application
 * context. Android rejects unbinding a connection that is not bound, so run() belongs only after a
 * successful bind.
 */
package app.auth;

public final class ServiceUnbinder implements io.reactivex.functions.Action {

    public final BoundAuthService.AuthServiceConnection connection;

    public final BoundAuthService binding;

    public final void run() {
        binding.getAppContext().unbindService(connection);
    }

    public ServiceUnbinder(BoundAuthService receiver, BoundAuthService.AuthServiceConnection connection) {
        this.binding = receiver;
        this.connection = connection;
    }
}
