package app.auth;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import okhttp3.HttpUrl;

/**
 * Puts the session's sid, and the arl when the request carried one, on a request url.
 */
final public class RequestParamsApplier extends Lambda implements Function1 {
    public final String arl;
    public final ApiSession apiSession;

    public RequestParamsApplier(ApiSession apiSession, String apiSession2Arl) {
        super(1);
        this.apiSession = apiSession;
        this.arl = apiSession2Arl;
    }

    @Override
    public Object invoke(Object obj) {
        HttpUrl.Builder receiver = (HttpUrl.Builder) obj;
        if (receiver == null) {
            Intrinsics.throwJavaNpe("$receiver");
            throw null;
        }
        // The sid is applied every time.
        receiver.setQueryParameter("sid", apiSession.sid);
        CharSequence currentArl = arl;
        // arl is touched only when the original request carried a non-empty one. With a user
        // session it gets that session's arl; otherwise receiver.removeAllQueryParameters("arl") is applied. Example: a
        // request with arl=x, refreshed to a session without a user session, takes the second
        // branch.
        if (currentArl != null && currentArl.length() != 0) {
            if (apiSession.hasUserSession()) {
                receiver.setQueryParameter("arl", apiSession.getUserSession().arl);
            } else {
                receiver.removeAllQueryParameters("arl");
            }
        }
        return receiver;
    }
}
