/*
 * Routes Bluetooth broadcasts to the shared A2dpManager. Adapter state changes go to
 * handleAdapterState and A2DP connection changes go to handleProfileState, and each handler gets
 * the whole intent so it can read the extras itself.
 */
package app.talledex.store;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Class that receives Bluetooth state change message.
 */
public class BluetoothStateReceiver extends BroadcastReceiver {

	public final A2dpManager monitor;

	public BluetoothStateReceiver(A2dpManager monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// An intent with no action, or with any action other than the two below, is ignored.
		if (action == null) {
			return;
		}

		switch (action) {
			case BluetoothAdapter.ACTION_STATE_CHANGED:
				this.monitor.handleAdapterState(intent);
				break;
			case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
				this.monitor.handleProfileState(intent);
				break;
		}
	}
}
