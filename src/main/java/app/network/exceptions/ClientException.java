/*
 * ServerException subtype that takes only a message and adds no fields.
 */
package app.network.exceptions;

public class ClientException extends ServerException {

    public ClientException(final String message) {
        super(message);
    }

}
