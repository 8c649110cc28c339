/*
 * Parses an optimization request given as a bare query string into HRTF, CP, app and device ids
 * plus a connection type. parseUri puts a fixed scheme, host and path in front so that Android's
 * Uri can read the parameters, then checks host and path before storing anything. hasHrtf and
 * hasCp test the stored ids afterwards, so they only mean something after a call that returned
 * true.
 */
package app.talledex.store;

import android.net.Uri;
import android.text.TextUtils;

public class OptimizeUriParser {
    public static final String TAG = "i";
    public String hrtfId;
    public String cpId;
    public String appId;
    public String deviceId;
    public ConnectionType deviceType;

    public boolean parseUri(String uri_string) {
        if (TextUtils.isEmpty(uri_string)) {
            return false;
        }
        // Example: "hrtf=a1&devtype=passive_wired" becomes the query of this URI, so
        // getQueryParameter("hrtf") yields a1.
        String query_string = "openurl://optimizer.vendor.example/start-optimize?" + uri_string;
        Uri uri = Uri.parse(query_string);
        if (uri == null) {
            return false;
        }
        String str = TAG;
        uri.toString();
        String host = uri.getHost();
        String path = uri.getPath();
        String str2 = TAG;
        String str3 = TAG;
        String str4 = TAG;
        if (!"optimizer.vendor.example".equals(host) || !"/start-optimize".equals(path)) {
            return false;
        }
        String hrtf = uri.getQueryParameter("hrtf");
        String cp = uri.getQueryParameter("cp");
        String app = uri.getQueryParameter("app");
        String dev = uri.getQueryParameter("dev");
        String devType = uri.getQueryParameter("devtype");
        String str5 = TAG;
        String str6 = TAG;
        String str7 = TAG;
        String str8 = TAG;
        String str9 = TAG;
        // Absent parameters are stored as null, replacing ids from any earlier successful call.
        this.hrtfId = hrtf;
        this.cpId = cp;
        this.appId = app;
        this.deviceId = dev;
        // Matching is exact and case-sensitive; an unknown or missing devtype becomes NONE.
        if ("active_a2dp".equals(devType)) {
            this.deviceType = ConnectionType.ACTIVE_A2DP;
        } else if ("passive_wired".equals(devType)) {
            this.deviceType = ConnectionType.PASSIVE_WIRED;
        } else if ("active_a2dp_wired".equals(devType)) {
            this.deviceType = ConnectionType.ACTIVE_A2DP_WIRED;
        } else {
            this.deviceType = ConnectionType.NONE;
        }
        return true;
    }

    public boolean hasHrtf() {
        return !TextUtils.isEmpty(this.hrtfId);
    }

    public boolean hasCp() {
        return !TextUtils.isEmpty(this.cpId);
    }
}
