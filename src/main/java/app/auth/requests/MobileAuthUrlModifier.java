/*
 * Rewrites a URL builder for the mobile_auth call. It forces the https scheme and sets the
 * network, key, output format and device description parameters. It also sets a hashed device
 * serial as uniq_id and the method name, then returns the same builder.
 */
package app.auth.requests;

import app.api.url.RequestParams;

import app.asset.Md5Digest;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.HttpUrl;

public final class MobileAuthUrlModifier extends Lambda implements kotlin.jvm.functions.Function1 {
    public final RequestParams deviceInfo;

    /**
     * super(1) gives the Kotlin lambda an arity of one, matching invoke's single builder argument.
     */
    public MobileAuthUrlModifier(RequestParams deviceInfo) {
        super(1);
        this.deviceInfo = deviceInfo;
    }

    @Override
    public Object invoke(Object receiver) {
        HttpUrl.Builder $receiver = (HttpUrl.Builder) receiver;
        if ($receiver == null) {
            Intrinsics.throwJavaNpe("$receiver");
            throw null;
        }
        $receiver.scheme("https");
        $receiver.setQueryParameter("network", deviceInfo.getNetwork());
        $receiver.setQueryParameter("api_key", deviceInfo.getApiKey());
        $receiver.setQueryParameter("output", "3");
        $receiver.setQueryParameter("version", deviceInfo.getVersion());
        $receiver.setQueryParameter("lang", deviceInfo.getLanguage());
        $receiver.setQueryParameter("buildId", deviceInfo.getBuildId());
        $receiver.setQueryParameter("screenWidth", deviceInfo.getScreenWidth());
        $receiver.setQueryParameter("screenHeight", deviceInfo.getScreenHeight());
        // Here the serial is sent only as its Md5Digest.hashString value. The body-based logins
        // instead encrypt it with paramsEncryptor.
        $receiver.setQueryParameter("uniq_id", Md5Digest.hashString(deviceInfo.getDeviceSerial()));
        HttpUrl.Builder result = $receiver.setQueryParameter("method", "mobile_auth");
        Intrinsics.checkExpressionValueIsNotNull(result, "setQueryParameter(TAG__METHOD, \"mobile_auth\")");

        return result;
    }
}
