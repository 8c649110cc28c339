package app.playback.status;

import android.content.Context;

/**
 * Instance wrapper over static lookups. DeviceInfoLoader reads getTotalRam as bytes, with -1
 * meaning unknown.
 */
public class DeviceInfoProvider {

    public int getCpuCount() {
        return c.d.a.a.b_2.a();
    }

    public int getCpuMaxFrequency() {
        return c.d.a.a.b_2.b();
    }

    public long getTotalRam(Context context) {
        return c.d.a.a.b_2.a(context);
    }
}
