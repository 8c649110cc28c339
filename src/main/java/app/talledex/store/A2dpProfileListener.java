/*
 * Hands the A2DP proxy from the Bluetooth service binding to the shared A2dpManager's a2dp field.
 * On disconnection it closes that proxy through the default adapter and clears the field.
 */
package app.talledex.store;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

/**
 * Passes the A2DP profile proxy to the A2dpManager and releases it on disconnection.
 */
public class A2dpProfileListener implements BluetoothProfile.ServiceListener {

	public final A2dpManager monitor;

	public A2dpProfileListener(A2dpManager monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onServiceConnected(int profile, BluetoothProfile proxy) {
		// The profile argument is not checked, so the cast assumes an A2DP proxy.
		this.monitor.a2dp = (BluetoothA2dp) proxy;
	}

	@Override
	public void onServiceDisconnected(int profile) {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// Without a default adapter the field keeps its old proxy.
		if (adapter != null) {
			adapter.closeProfileProxy(BluetoothProfile.A2DP, this.monitor.a2dp);
			this.monitor.a2dp = null;
		}
	}
}
