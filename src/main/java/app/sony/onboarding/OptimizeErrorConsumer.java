/*
 * Rx error consumer that ignores the throwable and shows the fragment's redirect dialog, the same
 * fallback OptimizeDeeplinkConsumer uses for an empty link.
 */
package app.sony.onboarding;

import com.garlemex.deezer360.sony_onboarding.OptimizeSonyConfigurationFragment;

import io.reactivex.functions.Consumer;

public final class OptimizeErrorConsumer implements Consumer<Throwable> {
    public final OptimizeSonyConfigurationFragment fragment;

    public OptimizeErrorConsumer(OptimizeSonyConfigurationFragment optimizeSonyConfigurationFragment) {
        this.fragment = optimizeSonyConfigurationFragment;
    }

    public final void accept(Throwable throwable) {
        OptimizeSonyConfigurationFragment.showRedirectDialog(this.fragment);
    }
}
