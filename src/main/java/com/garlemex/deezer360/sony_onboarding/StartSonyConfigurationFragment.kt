/*
 * Shows the onboarding screen that offers Sony setup and wires its four buttons once the view
 * exists. Three buttons each get a StartSonyConfigurationClickListener built from a distinct index
 * and this fragment. The optimize button navigates straight to the optimize screen through a
 * navigation graph action. The static companion helpers take the fragment as a parameter: one logs
 * a skip event and moves to the next onboarding screen, and the other opens a web page in
 * WebViewActivity; both read the fragment's context.
 */
package com.garlemex.deezer360.sony_onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.adjust.AnalyticsTracker
import com.garlemex.deezer360.R
import com.garlemex.deezer360.webview.WebViewActivity
import unnamed.StartSonyConfigurationClickListener

class StartSonyConfigurationFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_start_sony_configuration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView succeeds here because onViewCreated runs after onCreateView returned a
        // non-null view; the indices 0, 2 and 1 are all that tells these three listeners apart.
        requireView()
            .findViewById<AppCompatButton>(R.id.noButton)
            .setOnClickListener(StartSonyConfigurationClickListener(0, this))
        requireView()
            .findViewById<AppCompatButton>(R.id.skipButton)
            .setOnClickListener(StartSonyConfigurationClickListener(2, this))
        requireView()
            .findViewById<AppCompatButton>(R.id.aboutRealityAudio)
            .setOnClickListener(StartSonyConfigurationClickListener(1, this))
        requireView()
            .findViewById<AppCompatButton>(R.id.optimizeButton)
            .setOnClickListener(
                Navigation.createNavigateOnClickListener(
                    R.id.action_startSonyConfigurationFragment_to_optimizeSonyConfigurationFragment,
                    null
                )
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun skipSonyConfiguration(fragment: StartSonyConfigurationFragment) {
            // With no context the tracking is skipped, but the navigation below still runs;
            // findNavController throws if the fragment is not hosted in a navigation graph.
            fragment.context?.let {
                AnalyticsTracker.trackEvent(
                    it,
                    AnalyticsTracker.EventCategory(AnalyticsTracker.AnalyticsEvent.OnBoardSonySkip)
                )
            }
            NavHostFragment.findNavController(fragment)
                .navigate(ActionOnlyNavDirections(R.id.action_startSonyConfigurationFragment_to_haveATryFragment))
        }

        @JvmStatic
        fun openSonyWebsite(fragment: StartSonyConfigurationFragment) {
            fragment.context?.let { it ->
                fragment.startActivity(
                    WebViewActivity.newIntent(
                        it, "https://www.sony.net/360RA/"
                    )
                )
            }
        }
    }
}
