/*
 * Rx consumer that opens the activity's startup screen whenever a string arrives; the string's
 * value is ignored.
 */
package app.sony.onboarding;

import com.garlemex.deezer360.sony_onboarding.SonyOnBoardingActivity;

import io.reactivex.functions.Consumer;

public final class SonyOnBoardingInitConsumer implements Consumer<String> {
    public final SonyOnBoardingActivity activity;

    public SonyOnBoardingInitConsumer(SonyOnBoardingActivity sonyOnBoardingActivity) {
        this.activity = sonyOnBoardingActivity;
    }

    public final void accept(String str) {
        this.activity.openStartup();
    }
}
