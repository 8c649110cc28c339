package com.sdk.android.network.state;

/**
 * Told when the device network changes: its type, or its state (connected or not). Both give the
 * previous and the new network type.
 */
public interface NetworkStateListener {
    void onNetworkTypeChanged(int previousNetType, int newNetType);

    void onNetworkStateChanged(int previousNetType, int newNetType);
}
