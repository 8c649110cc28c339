/*
 * Function0 that returns the ApiSession it was constructed with on every invoke, letting a fixed
 * session stand where a session supplier is expected.
 */
package app.auth.gateway;

import app.auth.ApiSession;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionSupplier extends Lambda<ApiSession> implements Function0<ApiSession> {
    public final ApiSession session;

    public SessionSupplier(ApiSession session) {
        super(0);
        this.session = session;
    }

    @Override
    public ApiSession invoke() {
        return this.session;
    }
}
