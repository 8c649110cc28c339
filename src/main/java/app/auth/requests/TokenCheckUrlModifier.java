/*
 * Sets the token-check query parameters on a URL builder: network and API key from RequestParams,
 * output format 3, the api_checkToken method and the factory's encryptedAuthToken.
 */
package app.auth.requests;

import app.api.url.RequestParams;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.HttpUrl;

public final class TokenCheckUrlModifier extends Lambda implements kotlin.jvm.functions.Function1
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

    /**
     * Unlike MobileAuthUrlModifier, this leaves the scheme and device parameters alone. Because
     * setQueryParameter replaces values with the same name, repeated calls on one builder give the
     * same parameters.
     */
    @Override
    public Object invoke(Object receiver) {
        HttpUrl.Builder $receiver = (HttpUrl.Builder) receiver;
        if ($receiver == null) {
            Intrinsics.throwJavaNpe("$receiver");
            throw null;
        }
        $receiver.setQueryParameter("network", this.deviceInfo.getNetwork());
        $receiver.setQueryParameter("api_key", this.deviceInfo.getApiKey());
        $receiver.setQueryParameter("output", "3");
        $receiver.setQueryParameter("method", "api_checkToken");
        HttpUrl.Builder result = $receiver.setQueryParameter("auth_token", this.request.encryptedAuthToken);
        Intrinsics.checkExpressionValueIsNotNull(result, "setQueryParameter(\"auth_\u2026ken\", encryptedAuthToken)");

        return result;
    }
}
