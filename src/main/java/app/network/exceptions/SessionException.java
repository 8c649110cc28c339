/*
 * NetworkException subtype constructed only from a message string.
 */
package app.network.exceptions;

public class SessionException extends NetworkException {

    public SessionException(final String message) {
        super(message);
    }

}
