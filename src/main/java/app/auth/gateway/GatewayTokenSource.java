/*
 * Supplies the user info key from the current auth token as a UserInfoKey, asking the token
 * provider again on every getSession call instead of holding a key.
 */
package app.auth.gateway;

import app.api.url.UserInfoKey;
import app.api.url.UserKeyDecryptionProvider;

import kotlin.jvm.internal.Intrinsics;

public final class GatewayTokenSource implements UserKeyDecryptionProvider {
    public final AuthTokenProvider tokenProvider;

    public GatewayTokenSource(AuthTokenProvider tokenProvider) {
        Intrinsics.checkParameterIsNotNull(tokenProvider, "tokenProvider");
        this.tokenProvider = tokenProvider;
    }

    public UserInfoKey getSession() {
        return new UserInfoKey(this.tokenProvider.getAuthToken().userInfoKey);
    }
}
