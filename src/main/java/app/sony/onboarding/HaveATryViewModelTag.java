/*
 * Holds a log tag equal to HaveATryViewModel's simple class name, computed once at class load.
 */
package app.sony.onboarding;

import com.garlemex.deezer360.sony_onboarding.HaveATryViewModel;

public final class HaveATryViewModelTag {
    public static final String TAG;

    static {
        String simpleName = HaveATryViewModel.class.getSimpleName();
        TAG = simpleName;
    }
}
