/*
 * Rx consumer for session updates on the profile screen. When a session has no user, it relaunches
 * the app from its launcher entry in a new, cleared task; sessions that still have a user are
 * ignored.
 */
package app.profile.handlers;

import android.content.Intent;

import app.auth.ApiSession;

import com.garlemex.deezer360.profile.ProfileActivity;

import io.reactivex.functions.Consumer;

public final class RestartOnLogoutConsumer implements Consumer {
    public final ProfileActivity activity;

    public RestartOnLogoutConsumer(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void accept(Object o) {
        boolean loggedIn;
        loggedIn = ((ApiSession) o).hasUserSession();
        if (!loggedIn) {
            // Looks up this package's own launcher intent, which is the same entry the home screen
            // would start.
            Intent launchIntentForPackage = this.activity.getPackageManager().getLaunchIntentForPackage(this.activity.getPackageName());
            // When the package has no launcher entry, this returns null and nothing is started.
            if (launchIntentForPackage != null) {
                // Relaunch the app in a new, cleared task
                launchIntentForPackage.addFlags(32768).addFlags(268435456);
                this.activity.startActivity(launchIntentForPackage);
            }
        }
    }
}
