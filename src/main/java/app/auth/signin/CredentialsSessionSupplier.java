/*
 * Zero-argument function that returns the ApiSession fixed at construction on every invoke.
 * CredentialsSessionMapper hands it to the token provider factory.
 */
package app.auth.signin;

import app.auth.ApiSession;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CredentialsSessionSupplier extends Lambda implements Function0 {
    public final ApiSession session;

    @Override
    public Object invoke() {
        return this.session;
    }

    public CredentialsSessionSupplier(ApiSession session2) {
        super(0);
        this.session = session2;
    }
}
