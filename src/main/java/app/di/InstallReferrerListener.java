/*
 * Play install-referrer callback: when setup finishes with OK, the referrer string is read from
 * the application's client and passed to Adjust with the application as context; whatever the
 * outcome, the connection is then closed.
 */
package app.di;

import android.os.RemoteException;

import com.adjust.sdk.Adjust;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.garlemex.deezer360.app.SonyApp;

/**
 * Reads the install referrer once the Play Store connection is set up, hands it to Adjust and
 * closes the connection.
 */
public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final SonyApp app;

    public InstallReferrerListener(SonyApp app) {
        this.app = app;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        InstallReferrerClient client = app.getReferrerClient();
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                ReferrerDetails details = client.getInstallReferrer();
                Adjust.setReferrer(details.getInstallReferrer(), app);
            } catch (RemoteException e) {
                // A failed read is only printed, and the connection is still ended below.
                e.printStackTrace();
            }
        }
        client.endConnection();
    }

    /**
     * A lost connection is not retried, and nothing is read.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
