/*
 * NetworkException subtype built from a message or a cause. AuthException, ClientException and
 * IncompleteCacheException extend it.
 */
package app.network.exceptions;

public class ServerException extends NetworkException {

    public ServerException(final String message) {
        super(message);
    }

    public ServerException(final Throwable e) {
        super(e);
    }

}
