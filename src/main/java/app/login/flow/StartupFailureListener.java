/*
 * When the startup task fails, the activity still shows its startup layout, so a failure does not
 * stop the screen from appearing.
 */
package app.login.flow;

import com.garlemex.deezer360.R;
import com.garlemex.deezer360.login.StartupActivity;

public final class StartupFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final StartupActivity activity;

    public StartupFailureListener(StartupActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public final void onFailure(Exception it) {
        // A null exception throws a NullPointerException naming the parameter, and the layout is
        // not set.
        if (it != null) {
            this.activity.setContentView(R.layout.activity_startup);
        } else {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("it");
            throw null;
        }
    }
}
