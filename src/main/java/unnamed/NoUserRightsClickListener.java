/*
 * Handles clicks on the screen shown when the account lacks rights. Kind 0 tracks an analytics
 * event and then forwards the click to the fragment's back-to-login listener. Kind 1 opens the
 * password-reset page in a web-view dialog, and any other kind throws a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.content.ViewIds;
import app.adjust.AnalyticsTracker;
import app.dialog.BaseDialogBuilder;
import app.dialog.WebViewDialog;
import app.brick.DialogType;

import com.garlemex.deezer360.R;
import com.garlemex.deezer360.login.NoUserRightsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NoUserRightsClickListener implements View.OnClickListener {
    // Selects which of the shared click actions this listener runs
    public final int kind;
    public final Object target;

    public NoUserRightsClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // requireView throws if the fragment's view is gone, so this path only works while
                // the fragment has a view.
                TextView textView = (AppCompatTextView) ((NoUserRightsFragment) this.target).requireView().findViewById(ViewIds.problemButton);
                Intrinsics.checkExpressionValueIsNotNull(textView, "problemButton");
                // The problem button is disabled before the dialog is built and is not re-enabled
                // in this method.
                textView.setEnabled(false);
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
                String name = DialogType.FORGOT_PASSWORD_DIALOG.name();
                // This is the same dialog setup as on the login screen: the FORGOT_PASSWORD_DIALOG
                // name, this fragment and the reset page address.
                BaseDialogBuilder webViewDialog = new WebViewDialog(context, name, (NoUserRightsFragment) this.target, "https://www.streaming.example/reset.php");
                String string = ((NoUserRightsFragment) this.target).getString(R.string.dz_legacy_action_cancel);
                Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.dz_legacy_action_cancel)");
                webViewDialog.setPositiveButton(string);
                webViewDialog.create().show();
                return;
            }
            throw null;
        }
        // The Kotlin check throws IllegalStateException on a null view, so both the tracking and
        // the forwarding below need a real view.
        Intrinsics.checkExpressionValueIsNotNull(view, "it");
        Context context2 = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "it.context");
        // The event carries an empty extra list and is tracked before the click is forwarded, so
        // tracking always happens first.
        AnalyticsTracker.INSTANCE.trackEvent(context2, new AnalyticsTracker.EventCategory(AnalyticsTracker.AnalyticsEvent.NotHiFiConnectWithAnotherAccount, kotlin.collections.CollectionsKt.emptyList()));
        ((NoUserRightsFragment) this.target).getBackToLoginListener().onClick(view);
    }
}
