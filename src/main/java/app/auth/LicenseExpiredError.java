/*
 * AuthException with the fixed message License expired and a null cause.
 */
package app.auth;

final public class LicenseExpiredError extends AuthException {
    public LicenseExpiredError() {
        super("License expired", null);
    }
}
