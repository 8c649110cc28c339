package app.auth.requests;

import app.api.url.RequestParams;

import app.asset.Md5Digest;

import h.c.b.i_2;
import h.c.b.j_2;

import i.z;

/**
 * Sets the mobile_auth query parameters on a URL builder and forces the https scheme.
 */
public final class MobileAuthUrlModifier extends j_2 implements h.c.a.b_2 {
    public final RequestParams deviceInfo;

    public MobileAuthUrlModifier(RequestParams deviceInfo) {
        super(1);
        this.deviceInfo = deviceInfo;
    }

    @Override
    public Object a(Object receiver) {
        z.a_2 $receiver = (z.a_2) receiver;
        // A null receiver always ends in a throw, so the builder calls below never see null.
        if ($receiver == null) {
            i_2.a("$receiver");
            throw null;
        }
        $receiver.f("https");
        $receiver.c("network", deviceInfo.getNetwork());
        $receiver.c("api_key", deviceInfo.getApiKey());
        $receiver.c("output", "3");
        $receiver.c("version", deviceInfo.getVersion());
        $receiver.c("lang", deviceInfo.getLang());
        $receiver.c("buildId", deviceInfo.getBuildId());
        $receiver.c("screenWidth", deviceInfo.getScreenWidth());
        $receiver.c("screenHeight", deviceInfo.getScreenHeight());
        // The raw device id is never put on the URL. Only its MD5 hash is sent as uniq_id.
        $receiver.c("uniq_id", Md5Digest.hashString(deviceInfo.getDeviceId()));
        // The value returned by the last setter call is what this method returns.
        z.a_2 result = $receiver.c("method", "mobile_auth");
        i_2.a(result, "setQueryParameter(TAG__METHOD, \"mobile_auth\")");

        return result;
    }
}
