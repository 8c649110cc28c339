/*
 * Handles clicks on the single-sign-on login screen by kind. 0 connects through the fragment. 1
 * tracks an analytics event, then runs the fragment's login action with the same view. 2 opens the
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
import com.garlemex.deezer360.login.SSOLoginFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SSOLoginClickListener implements View.OnClickListener {
    // Selects which of the shared click actions this listener runs
    public final int kind;
    public final Object target;

    public SSOLoginClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // The Kotlin check throws IllegalStateException if view is null, before its
                // context is read.
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
                // Tracking comes first, so the event is sent even if the login action that follows
                // throws.
                AnalyticsTracker.INSTANCE.trackEvent(context, new AnalyticsTracker.EventCategory(AnalyticsTracker.AnalyticsEvent.SSOConnectWithExistingAccount, kotlin.collections.CollectionsKt.emptyList()));
                ((SSOLoginFragment) this.target).getLoginAction().onClick(view);
            } else if (i == 2) {
                // requireView throws if the fragment has no view, so this works only while its
                // layout exists.
                TextView textView = (AppCompatTextView) ((SSOLoginFragment) this.target).requireView().findViewById(ViewIds.problemButton);
                Intrinsics.checkExpressionValueIsNotNull(textView, "problemButton");
                // The button is disabled before the dialog opens, and this method never turns it
                // back on.
                textView.setEnabled(false);
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                Context context2 = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context2, "it.context");
                String name = DialogType.FORGOT_PASSWORD_DIALOG.name();
                // The dialog key, fragment argument and reset page address match those used on the
                // other login screens.
                BaseDialogBuilder webViewDialog = new WebViewDialog(context2, name, (SSOLoginFragment) this.target, "https://www.streaming.example/reset.php");
                String string = ((SSOLoginFragment) this.target).getString(R.string.dz_legacy_action_cancel);
                Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.dz_legacy_action_cancel)");
                // Only one button is set, labelled with the localized cancel string fetched from
                // the fragment.
                webViewDialog.setPositiveButton(string);
                webViewDialog.create().show();
            } else {
                throw null;
            }
        } else {
            ((SSOLoginFragment) this.target).connect();
        }
    }
}
