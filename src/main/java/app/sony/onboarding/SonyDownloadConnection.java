/*
 * Service connection that, once bound, takes the SonyDownloadService out of its local binder,
 * stores it on the onboarding activity, and then handles the activity's current intent. A
 * disconnection only builds unused log values and leaves the stored service on the activity.
 */
package app.sony.onboarding;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.garlemex.deezer360.service.SonyDownloadService;
import com.garlemex.deezer360.sony_onboarding.SonyOnBoardingActivity;

public final class SonyDownloadConnection implements ServiceConnection {
    public final SonyOnBoardingActivity activity;

    public SonyDownloadConnection(SonyOnBoardingActivity sonyOnBoardingActivity) {
        this.activity = sonyOnBoardingActivity;
    }

    public void onServiceDisconnected(ComponentName componentName) {
        // log tag and arguments, not otherwise used
        String tag = SonyOnBoardingTag.TAG;
        Object[] args = {componentName};
    }

    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // log tag and arguments, not otherwise used
        String tag = SonyOnBoardingTag.TAG;
        Object[] args = {componentName};
        // The cast works only for the in-process LocalBinder type; any other binder would throw
        // ClassCastException.
        SonyDownloadService sonyDownloadService = ((SonyDownloadService.LocalBinder) iBinder).getService();
        SonyOnBoardingActivity.setDownloadService(this.activity, sonyDownloadService);
        SonyOnBoardingActivity sonyOnBoardingActivity = this.activity;
        Intent intent = sonyOnBoardingActivity.getIntent();
        // The service is stored before handleIntent runs, so intent handling sees the download
        // service already set.
        sonyOnBoardingActivity.handleIntent(intent);
    }
}
