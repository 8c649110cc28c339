/*
 * Tracks which device, if any, is connected over the Bluetooth A2DP audio profile. The constructor
 * registers one receiver for adapter and A2DP connection broadcasts and requests the profile proxy
 * through serviceListener. handleAdapterState and handleProfileState take those intents and funnel
 * the relevant states into scheduleCheck, which debounces a delayed task on the shared handler.
 * getConnectedDevice reads from the a2dp proxy, so it returns null until a proxy has been stored
 * and again after disconnectProxy clears it.
 */
package app.talledex.store;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import java.util.List;

public class A2dpManager {
    public static final String TAG = "g";
    /**
     * A Handler built without arguments binds to the looper of the thread that creates this
     * object, so the check task runs on that thread.
     */
    public final Handler handler = new Handler();
    public final BluetoothProfile.ServiceListener serviceListener = new A2dpProfileListener(this);
    public final BroadcastReceiver receiver = new BluetoothStateReceiver(this);
    public final Runnable stateCheckTask = new ReloadTask(this);
    public StopListener listener;
    public Context context;
    public BluetoothA2dp a2dp;

    public A2dpManager(Context c) {
        this.context = c;
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        c.registerReceiver(this.receiver, filter);
        String str = TAG;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            // The profile id 2 is BluetoothProfile.A2DP; the proxy arrives asynchronously through
            // serviceListener, so a2dp is still null right after construction.
            adapter.getProfileProxy(this.context, this.serviceListener, 2);
        }
    }

    public boolean isConnected() {
        return getConnectedDevice() != null;
    }

    public final void scheduleCheck() {
        // Removing first keeps at most one check pending: a burst of events collapses into a
        // single run 1000 ms after the last one.
        this.handler.removeCallbacks(this.stateCheckTask);
        this.handler.postDelayed(this.stateCheckTask, 1000);
    }

    public final void disconnectProxy() {
        String str = TAG;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.closeProfileProxy(2, this.a2dp);
            // Clearing the field makes isConnected and getConnectedDeviceName report no device
            // until a new proxy is set.
            this.a2dp = null;
        }
        String str2 = TAG;
    }

    public void notifyListener() {
        String str = TAG;
        if (this.listener != null) {
            ((ServerStopper) this.listener).stop();
        }
    }

    public String getConnectedDeviceName() {
        BluetoothDevice device = getConnectedDevice();
        if (device == null) {
            return null;
        }
        return device.getName();
    }

    public void setListener(StopListener listener) {
        this.listener = listener;
    }

    public final void handleProfileState(Intent intent) {
        String str = TAG;
        // The current connection state is read; 0 and 2 are disconnected and connected, while
        // connecting and disconnecting are ignored. A missing extra defaults to 0 and so still
        // schedules a check.
        int prevState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
        switch (prevState) {
            case 0:
            case 2:
                scheduleCheck();
                return;
            default:
                return;
        }
    }

    public final BluetoothDevice getConnectedDevice() {
        if (this.a2dp == null) {
            String str = TAG;
            return null;
        }
        List<BluetoothDevice> devices = this.a2dp.getConnectedDevices();
        // With several sinks connected, only the first in the proxy's list is reported.
        if (devices.size() == 0) {
            return null;
        }
        return devices.get(0);
    }

    public final void handleAdapterState(Intent intent) {
        String str = TAG;
        // Adapter states are 10 off, 11 turning on and 12 on; a missing extra defaults to off. Off
        // drops the proxy and schedules a check, turning on does nothing, and on requests a fresh
        // proxy.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 10);
        switch (state) {
            case 10:
                disconnectProxy();
                scheduleCheck();
                return;
            case 11:
            default:
                return;
            case 12:
                String str2 = TAG;
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null) {
                    adapter.getProfileProxy(this.context, this.serviceListener, 2);
                    return;
                }
                return;
        }
    }

    /**
     * Marker type with no methods; ServerStopper implements it and notifyListener casts to that
     * class to call stop.
     */
    public interface StopListener {
    }
}
