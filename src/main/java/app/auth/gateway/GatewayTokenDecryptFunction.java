/*
 * Function that turns an encrypted gateway auth token string into a GatewayAuthToken by asking the
 * held AuthTokenProvider for its AuthTokenDecryptor on each call and delegating to its decrypt
 * method.
 */
package app.auth.gateway;

import app.auth.GatewayAuthToken;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class GatewayTokenDecryptFunction extends Lambda<GatewayAuthToken> implements Function1<String, GatewayAuthToken> {
    public final AuthTokenProvider decryptorProvider;

    @NotNull
    @Override
    public final GatewayAuthToken invoke(@NotNull String gatewayAuthToken) {
        return this.decryptorProvider.getAuthTokenDecryptor().decrypt(gatewayAuthToken);
    }

    public GatewayTokenDecryptFunction(AuthTokenProvider decryptorProvider) {
        super(1);
        this.decryptorProvider = decryptorProvider;
    }
}
