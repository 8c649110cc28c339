/*
 * On a successful dynamic-link lookup, passes the link data to the view model to be parsed and
 * saved, then shows the startup layout.
 */
package app.login.flow;

import com.garlemex.deezer360.R;
import com.garlemex.deezer360.login.StartupActivity;

public final class StartupSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.dynamiclinks.PendingDynamicLinkData> {
    public final StartupActivity activity;

    public StartupSuccessListener(StartupActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public final void onSuccess(com.google.firebase.dynamiclinks.PendingDynamicLinkData it) {
        // handleDynamicLink copes with null data or a link without enough path segments by saving
        // an empty type and id.
        this.activity.getViewModel().handleDynamicLink(it);
        this.activity.setContentView(R.layout.activity_startup);
    }
}
