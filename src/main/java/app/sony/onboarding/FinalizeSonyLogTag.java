/*
 * Holds a log tag equal to the simple class name of FinalizeSonyConfigurationFragment, computed
 * once when this class loads.
 */
package app.sony.onboarding;

import com.garlemex.deezer360.sony_onboarding.FinalizeSonyConfigurationFragment;

public final class FinalizeSonyLogTag {
    public static final String TAG;

    static {
        String simpleName = FinalizeSonyConfigurationFragment.class.getSimpleName();
        TAG = simpleName;
    }
}
