/*
 * Builds the device info when the lazy value is first needed. It asks the holder's provider for
 * total RAM, maximum CPU frequency and core count, then converts RAM to whole megabytes.
 */
package app.playback.status;

import app.functional.LazyValue;

/**
 * Helper to load device info in a lazy dependent way.
 */
public class DeviceInfoLoader extends LazyValue {
    public final DeviceInfoHolder holder;

    public DeviceInfoLoader(DeviceInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public SystemInfo create() {
        int ramInMb;
        long ram = this.holder.provider.getTotalRam(this.holder.context);
        int maxFrequency = this.holder.provider.getCpuMaxFrequency();
        int cpuCount = this.holder.provider.getCpuCount();
        // -1 is passed through unchanged so getDeviceInfoJson can omit RAM. Example: 3221225472
        // bytes / 1048576 = 3072 MB.
        if (ram == -1) {
            ramInMb = -1;
        } else {
            // bytes to MB
            ramInMb = (int) (ram / 1048576);
        }

        return new DeviceInfo(cpuCount, maxFrequency, ramInMb);
    }
}
