/*
 * Holds an Android Context, a DeviceInfoProvider and a lazy device SystemInfo whose loader reads
 * both fields back from this holder.
 */
package app.playback.status;

import android.content.Context;

import app.functional.LazyValue;

public class DeviceInfoHolder {

    /**
     * The loader keeps a reference to this holder and reads context only when it creates its
     * value.
     */
    public final LazyValue<SystemInfo> loader = new DeviceInfoLoader(this);
    public final Context context;
    public final DeviceInfoProvider provider = new DeviceInfoProvider();

    public DeviceInfoHolder(Context context) {
        this.context = context;
    }
}
