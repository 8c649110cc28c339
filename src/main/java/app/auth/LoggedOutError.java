/*
 * AuthException with the fixed message Logged out and a null cause.
 */
package app.auth;

final public class LoggedOutError extends AuthException {
    public LoggedOutError() {
        super("Logged out", null);
    }
}
