/*
 * Unchecked exception with a fixed message, thrown by ArlProvider when the session has no gateway
 * auth token yet.
 */
package app.auth.gateway;

public final class EncryptorNotReadyException extends RuntimeException {
    public EncryptorNotReadyException(Throwable cause) {
        super("Encryptor is not ready yet. May be you are trying to use it before being connected to the API?", cause);
    }

    // bit 1 of the mask means the cause was left out
    public EncryptorNotReadyException(Throwable cause, int defaultsMask) {
        super("Encryptor is not ready yet. May be you are trying to use it before being connected to the API?",
                (defaultsMask & 1) != 0 ? null : cause);
    }

    /**
     * Delegates with a null cause, giving the same message and no cause as the masked form with
     * bit 1 set.
     */
    public EncryptorNotReadyException() {
        this(null);
    }
}
