/*
 * Wraps a supplier of ApiSession and, on each invoke, returns that session's gatewayAuthToken,
 * throwing EncryptorNotReadyException when the token is null or empty so callers never get a blank
 * token.
 */
package app.auth.gateway;

import app.auth.ApiSession;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the gateway auth token of the session given by an ApiSession provider.
 */
public final class ArlProvider extends Lambda implements Function0 {
    public final Function0 source;

    public ArlProvider(Function0 source) {
        super(0);
        this.source = source;
    }

    @Override
    public Object invoke() {
        CharSequence apiTokenGw;
        if ((apiTokenGw = ((ApiSession)this.source.invoke()).gatewayAuthToken) == null || apiTokenGw.length() == 0) {
            // Mask 1 makes the exception drop the null cause argument.
            throw new EncryptorNotReadyException(null, 1);
        }
        return apiTokenGw;
    }
}
