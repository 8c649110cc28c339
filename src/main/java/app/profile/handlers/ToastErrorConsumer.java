/*
 * Rx error consumer for the profile screen. It shows the error's string form, prefixed with
 * "Exception ", in a toast on the activity.
 */
package app.profile.handlers;

import android.widget.Toast;

import com.garlemex.deezer360.profile.ProfileActivity;

import io.reactivex.functions.Consumer;

public final class ToastErrorConsumer implements Consumer {
    public final ProfileActivity activity;

    public ToastErrorConsumer(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        // Uses the Throwable's toString, so the toast shows the class name and message.
        Toast.makeText(this.activity, "Exception " + th, 0).show();
    }
}
