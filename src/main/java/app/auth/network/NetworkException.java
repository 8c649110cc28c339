package app.auth.network;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkException extends Exception {
    // Bit 1 of i selects the default message, bit 2 the default (null) cause.
    public NetworkException(String message, Throwable th, int i) {
        this((i & 1) != 0 ? "NetworkError" : message, (i & 2) != 0 ? null : th);
    }

    /**
     * Mask 3 applies both defaults: message "NetworkError" and no cause.
     */
    public NetworkException() {
        this(null, null, 3);
    }

    /**
     * The message must not be null, so callers that pass null have to set bit 1 to get the
     * default.
     */
    private NetworkException(String message, Throwable cause) {
        super(message, cause);
        Intrinsics.checkParameterIsNotNull(message, "message");
    }
}
