/*
 * NetworkException subtype that takes a message, optionally with the underlying cause, and adds no
 * fields of its own.
 */
package app.network.exceptions;

public class RequestException extends NetworkException {

    public RequestException(final String message) {
        super(message);
    }

    public RequestException(final String message, final Throwable cause) {
        super(message, cause);
    }

}
