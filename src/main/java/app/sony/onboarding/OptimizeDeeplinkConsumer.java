/*
 * Rx consumer that opens a received deep link string with an ACTION_VIEW intent, or shows the
 * fragment's redirect dialog when the string is empty.
 */
package app.sony.onboarding;

import android.content.Intent;
import android.net.Uri;

import com.garlemex.deezer360.sony_onboarding.OptimizeSonyConfigurationFragment;

import io.reactivex.functions.Consumer;

public final class OptimizeDeeplinkConsumer implements Consumer<String> {
    public final OptimizeSonyConfigurationFragment fragment;

    public OptimizeDeeplinkConsumer(OptimizeSonyConfigurationFragment optimizeSonyConfigurationFragment) {
        this.fragment = optimizeSonyConfigurationFragment;
    }

    public final void accept(String str) {
        // Only a non-empty string is parsed as a Uri; "" goes to the dialog, and a null string
        // would throw NullPointerException.
        if (str.length() > 0) {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // Uri.
            this.fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        } else {
            OptimizeSonyConfigurationFragment.showRedirectDialog(this.fragment);
        }
    }
}
