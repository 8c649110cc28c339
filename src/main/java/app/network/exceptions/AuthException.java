/*
 * ServerException subtype built from a message only; it adds nothing else.
 */
package app.network.exceptions;

public class AuthException extends ServerException {

    public AuthException(final String message) {
        super(message);
    }

}
