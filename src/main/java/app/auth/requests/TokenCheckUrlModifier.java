package app.auth.requests;

import app.api.url.RequestParams;

import h.c.b.i_2;
import h.c.b.j_2;

import i.z;

/**
 * Sets the api_checkToken parameters. Unlike mobile_auth, it keeps the existing scheme and sends
 * only network and api_key from the device info.
 */
public final class TokenCheckUrlModifier extends j_2 implements h.c.a.b_2
{
    public final TokenCheckRequestFactory request;
    public final RequestParams deviceInfo;

    public TokenCheckUrlModifier
    (
        final TokenCheckRequestFactory request,
        final RequestParams deviceInfo
    )
    {
        super(1);
        this.request = request;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public Object a(Object receiver) {
        z.a_2 $receiver = (z.a_2) receiver;
        if ($receiver == null) {
            i_2.a("$receiver");
            throw null;
        }
        $receiver.c("network", this.deviceInfo.getNetwork());
        $receiver.c("api_key", this.deviceInfo.getApiKey());
        $receiver.c("output", "3");
        $receiver.c("method", "api_checkToken");
        // The token is sent exactly as the factory holds it. No encryption happens in this class.
        z.a_2 result = $receiver.c("auth_token", this.request.encryptedAuthToken);
        i_2.a(result, "setQueryParameter(\"auth_\u2026ken\", encryptedAuthToken)");

        return result;
    }
}
