/*
 * Base checked exception that every other exception in this package extends, directly or through a
 * subclass, except CompositeException.
 */
package app.network.exceptions;

public class NetworkException extends Exception {

    public NetworkException() {
    }

    public NetworkException(final String message) {
        super(message);
    }

    public NetworkException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public NetworkException(final Throwable cause) {
        super(cause);
    }

    /**
     * Returns the cause itself when it already is a NetworkException, so wrapping twice adds no
     * layer. Any other cause, including null, gets a new wrapper.
     */
    public static NetworkException wrap(final Throwable cause) {
        return cause instanceof NetworkException ?
                (NetworkException) cause : new NetworkException(cause);
    }

}
