/*
 * Abstract checked exception that carries only a message, supplied by its subclasses.
 */
package app.auth;

public abstract class AuthException extends Exception {

    public AuthException(String message, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        super(message);
    }
}
