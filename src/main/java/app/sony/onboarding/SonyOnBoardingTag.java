/*
 * Holds a log tag equal to SonyOnBoardingActivity's simple class name, computed once at class
 * load.
 */
package app.sony.onboarding;

import com.garlemex.deezer360.sony_onboarding.SonyOnBoardingActivity;

public final class SonyOnBoardingTag {
    public static final String TAG;

    static {
        String simpleName = SonyOnBoardingActivity.class.getSimpleName();
        TAG = simpleName;
    }
}
