/*
 * Instance wrapper over the static year-class DeviceInfo helpers, returning core count, maximum
 * CPU frequency in kHz and total memory for a Context.
 */
package app.playback.status;

import android.content.Context;

public class DeviceInfoProvider {

    public int getCpuCount() {
        return com.facebook.device.yearclass.DeviceInfo.getNumberOfCPUCores();
    }

    public int getCpuMaxFrequency() {
        return com.facebook.device.yearclass.DeviceInfo.getCPUMaxFreqKHz();
    }

    public long getTotalRam(Context context) {
        return com.facebook.device.yearclass.DeviceInfo.getTotalMemory(context);
    }
}
