/*
 * Turns an ApiSession into a GatewayTokenSource for credential sign-in. invoke casts its one
 * argument and rejects null. It then wraps the session in a CredentialsSessionSupplier and passes
 * that supplier to the stored token provider factory.
 */
package app.auth.signin;

import app.auth.ApiSession;
import app.auth.gateway.AuthTokenProvider;
import app.auth.gateway.GatewayTokenSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CredentialsSessionMapper extends Lambda implements Function1 {
    public final AuthTokenProvider.Factory tokenProviderFactory;

    public CredentialsSessionMapper(AuthTokenProvider.Factory factory) {
        super(1);
        this.tokenProviderFactory = factory;
    }

    @Override
    public Object invoke(Object obj) {
        ApiSession apiSession = (ApiSession) obj;
        if (apiSession != null) {
            // Each call builds a new supplier and token source. CredentialsTokenSignIn stores this
            // mapper as its session-to-UserKeyDecryptionProvider function.
            return new GatewayTokenSource(this.tokenProviderFactory.create(new CredentialsSessionSupplier(apiSession)));
        }
        Intrinsics.throwJavaNpe("session");
        throw null;
    }
}
