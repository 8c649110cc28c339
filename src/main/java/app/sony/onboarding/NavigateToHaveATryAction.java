/*
 * Runnable that navigates from the finalize configuration fragment to the have-a-try fragment
 * through the navigation action resource id.
 */
package app.sony.onboarding;

import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.ActionOnlyNavDirections;

import com.garlemex.deezer360.R;
import com.garlemex.deezer360.sony_onboarding.FinalizeSonyConfigurationFragment;

public final class NavigateToHaveATryAction implements Runnable {
    public final FinalizeSonyConfigurationFragment fragment;

    public NavigateToHaveATryAction(FinalizeSonyConfigurationFragment finalizeSonyConfigurationFragment) {
        this.fragment = finalizeSonyConfigurationFragment;
    }

    public final void run() {
        // findNavController searches the fragment's hosts for a NavController and throws if none
        // is found, so run must execute while the fragment is attached; the directions carry no
        // arguments.
        NavHostFragment.findNavController(this.fragment).navigate(new ActionOnlyNavDirections(R.id.action_finalizeSonyConfigurationFragment_to_haveATryFragment));
    }
}
