/*
 * Runs the last onboarding screen. It asks a download service, taken from the hosting
 * SonyOnBoardingActivity, to start a transfer with the encoded query of the deep link intent kept
 * in the fragment's arguments. It then turns the returned ResultCode into the progress text, the
 * white container and the visibility of three buttons. The service reference is set in onAttach
 * and cleared in onDetach, and every call on it is null-safe, so nothing happens when another
 * activity hosts the fragment. A success whose previous status was OPTIMIZATION_ENABLED posts
 * pollRunnable 300 ms later, and onDestroyView removes any pending post.
 */
package com.garlemex.deezer360.sony_onboarding

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.talledex.store.OptimizationStatus
import app.talledex.store.PowerState
import app.talledex.store.ResultCode
import app.adjust.AnalyticsTracker
import app.sony.onboarding.NavigateToHaveATryAction
import app.sony.onboarding.SonyProgressListener
import com.garlemex.deezer360.R
import com.garlemex.deezer360.service.SonyDownloadService
import java.io.UnsupportedEncodingException
import unnamed.FinalizeSonyConfigurationClickListener

/**
 * This fragment starts the download of the HRTF profile. The query of the deep link that
 * opened this screen is handed to the download service.
 */
class FinalizeSonyConfigurationFragment : Fragment() {

    /**
     * Stays null when the host is not a SonyOnBoardingActivity, and goes back to null in onDetach.
     */
    private var downloadService: SonyDownloadService? = null

    private val sonyProgressListener = SonyProgressListener(this)

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment; it is
     * used only to delay pollRunnable.
     */
    val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_finalize_sony_configuration, container, false)
        // onAttach has already run by this point, so the service is known here; the listener is
        // removed again in onDestroyView.
        downloadService?.addListener(sonyProgressListener)
        return view
    }

    override fun onDestroyView() {
        // Drops a pending pollRunnable so it cannot run after the view is gone.
        handler.removeCallbacks(pollRunnable)
        downloadService?.removeListener(sonyProgressListener)
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast throws ClassCastException for any other host, which leaves downloadService
            // null.
            downloadService = (context as SonyOnBoardingActivity).downloadService
        } catch (e: ClassCastException) {
            // attached to another activity: there is no download service
        }
    }

    override fun onDetach() {
        downloadService = null
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        context?.let {
            AnalyticsTracker.trackOpenScreen(it, AnalyticsTracker.OpenScreen(AnalyticsTracker.ScreenName.OnBoardHRTF))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each button gets the same listener type with a different integer and this fragment; the
        // integer picks the action inside the listener.
        requireView().findViewById<AppCompatButton>(R.id.cancelButton).setOnClickListener(FinalizeSonyConfigurationClickListener(0, this))
        requireView().findViewById<AppCompatButton>(R.id.cancelWhiteButton).setOnClickListener(FinalizeSonyConfigurationClickListener(1, this))
        requireView().findViewById<AppCompatButton>(R.id.retryButton).setOnClickListener(FinalizeSonyConfigurationClickListener(2, this))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs only when the screen was opened by a deep link, whose intent NavController stores
        // under KEY_DEEP_LINK_INTENT.
        arguments?.takeIf {
            it.containsKey(NavController.KEY_DEEP_LINK_INTENT)
        }?.let {
            try {
                // Both optimization modes are switched on before the download starts.
                downloadService?.setCpOptimizationMode(PowerState.ON)
                downloadService?.setHrtfOptimizationMode(PowerState.ON)

                // The !! throws if the key is present but holds null; an intent without data shows
                // no status at all.
                val data = it.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)!!.data
                if (data != null) {
                    // encodedQuery is the raw percent-encoded part after '?', and is null when the
                    // link has no query.
                    val locationQuery = data.encodedQuery
                    val transferResult = downloadService?.startDownload(locationQuery)
                    // With no service, transferResult is null and showStatus falls back to
                    // resetting the views.
                    showStatus(transferResult)
                }
            } catch (e: UnsupportedEncodingException) {
                // the query could not be encoded; nothing more is done
            }
        }
    }

    companion object {

        @JvmStatic
        fun relaunchDeepLink(onBoardFragment: FinalizeSonyConfigurationFragment) {
            // Throws ClassCastException if the fragment is not attached to a
            // SonyOnBoardingActivity.
            val activity = onBoardFragment.activity as SonyOnBoardingActivity
            val eventCategory = AnalyticsTracker.EventCategory(AnalyticsTracker.AnalyticsEvent.OnBoardHRTFRetry)
            AnalyticsTracker.trackEvent(activity, eventCategory)

            // The !! throws when the screen was not opened through a deep link, so retrying only
            // works in that case.
            val deepLink: Intent = onBoardFragment.arguments?.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)!!

            // Hands the same deep link intent back to the activity, which starts the download flow
            // again.
            activity.handleIntent(deepLink)
        }

        @JvmStatic
        fun showStatus(onBoardLayoutView: FinalizeSonyConfigurationFragment, result: ResultCode?) {
            onBoardLayoutView.showStatus(result)
        }

        @JvmStatic
        fun skipOnboarding(onBoardLayoutView: FinalizeSonyConfigurationFragment) {
            onBoardLayoutView.context?.let {
                val eventCategory = AnalyticsTracker.EventCategory(AnalyticsTracker.AnalyticsEvent.OnBoardSonySkip)
                AnalyticsTracker.trackEvent(it, eventCategory)
            }

            // Cancels before navigating, so the service is told to stop while the fragment is
            // still attached.
            onBoardLayoutView.downloadService?.cancelOptimization()
            onBoardLayoutView.findNavController().navigate(ActionOnlyNavDirections(R.id.action_finalizeSonyConfigurationFragment_to_haveATryFragment))
        }
    }

    private fun resetProgressViews() {
        // Animates the layout changes that follow.
        TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.rootLayout))
        requireView().findViewById<AppCompatTextView>(R.id.progressStatusView).text = null
        requireView().findViewById<ProgressBar>(R.id.progressBar).progress = 0
        requireView().findViewById<ConstraintLayout>(R.id.whiteContainer).apply {
            // An empty Rect clips the whole container, so it takes up layout space but draws
            // nothing; the success branch sets null to remove the clipping.
            this.clipBounds = Rect()
            this.visibility = View.VISIBLE
        }
        requireView().findViewById<AppCompatButton>(R.id.cancelButton).apply {
            this.visibility = View.VISIBLE
        }
        requireView().findViewById<AppCompatButton>(R.id.cancelWhiteButton).apply {
            this.visibility = View.VISIBLE
        }
        requireView().findViewById<AppCompatButton>(R.id.retryButton).apply {
            this.visibility = View.GONE
        }
    }

    /**
     * Constructed with this fragment; the handler schedules it only on success and removes it
     * before any new post and in onDestroyView.
     */
    private val pollRunnable = NavigateToHaveATryAction(this)

    /**
     * Returns null before onCreateView and after onDestroyView.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    private fun showStatus(result: ResultCode?) {
        // The state is read again on every call; with no service it is null, so a SUCCESS result
        // takes the reset branch.
        val state = downloadService?.buildState()

        if (null == result) {
            resetProgressViews()
        } else {

            when (result) {
                ResultCode.NOT_STARTED -> {
                    resetProgressViews()
                }
                ResultCode.SUCCESS -> {
                    // For example, SUCCESS with previousStatus OPTIMIZATION_ENABLED unclips the
                    // container, hides all three buttons and schedules pollRunnable. Any other
                    // previous status, or a null state, resets the views.
                    if (OptimizationStatus.OPTIMIZATION_ENABLED == state?.previousStatus) {
                        TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.rootLayout))
                        requireView().findViewById<AppCompatTextView>(R.id.progressStatusView).text = null
                        requireView().findViewById<ConstraintLayout>(R.id.whiteContainer).apply {
                            this.clipBounds = null
                            this.visibility = View.VISIBLE
                        }
                        requireView().findViewById<AppCompatButton>(R.id.cancelButton).apply {
                            this.visibility = View.GONE
                        }
                        requireView().findViewById<AppCompatButton>(R.id.cancelWhiteButton).apply {
                            this.visibility = View.GONE
                        }
                        requireView().findViewById<AppCompatButton>(R.id.retryButton).apply {
                            this.visibility = View.GONE
                        }

                        handler.removeCallbacks(pollRunnable)
                        // Removing first keeps at most one pending post when SUCCESS is reported
                        // several times.
                        handler.postDelayed(pollRunnable, 300L)
                    } else {
                        resetProgressViews()
                    }
                }
                ResultCode.OPTIMIZING -> {
                    resetProgressViews()
                }
                // Cancellation and the three network failures share one layout: a connectivity
                // message with both cancel buttons and retry shown.
                ResultCode.CANCELLED,
                ResultCode.NETWORK_OFFLINE,
                ResultCode.NETWORK_CLIENT_ERROR,
                ResultCode.NETWORK_TIMEOUT -> {
                    TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.rootLayout))
                    requireView().findViewById<AppCompatTextView>(R.id.progressStatusView).apply {
                        this.text = getString(R.string.s360_infomessage_text_checkconnectdisableairplanemode_sony360)
                    }
                    requireView().findViewById<AppCompatButton>(R.id.cancelButton).apply {
                        this.visibility = View.VISIBLE
                    }
                    requireView().findViewById<AppCompatButton>(R.id.cancelWhiteButton).apply {
                        this.visibility = View.VISIBLE
                    }
                    requireView().findViewById<AppCompatButton>(R.id.retryButton).apply {
                        this.visibility = View.VISIBLE
                    }
                }
                else -> {
                    // Other codes change only the message, so the buttons keep whatever visibility
                    // an earlier call gave them.
                    TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.rootLayout))
                    requireView().findViewById<AppCompatTextView>(R.id.progressStatusView).apply {
                        this.text = getString(R.string.dz_offline_subtitle_anerroroccured_mobile)
                    }
                }
            }
        }
    }


}
