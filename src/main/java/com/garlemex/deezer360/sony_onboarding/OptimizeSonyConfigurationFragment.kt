/*
 * Shows the Sony configuration step of onboarding, with a skip button and an optimize button. Skip
 * opens a confirmation dialog, and optimize logs an analytics event and subscribes to the stored
 * deeplink. Both dialogs come from companion helpers that share one dialog field and answer
 * through this fragment as listener. The deeplink subscription lives in disposables, which is
 * cleared on each new request and in onDestroyView, and that callback also dismisses any open
 * dialog.
 */
package com.garlemex.deezer360.sony_onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.adjust.AnalyticsTracker
import app.deeplink.DeeplinkStorage
import app.dialog.BaseDialogBuilder
import app.dialog.CustomViewDialog
import app.brick.DialogType
import app.sony.onboarding.OptimizeDeeplinkConsumer
import app.sony.onboarding.OptimizeErrorConsumer
import app.util.isAppInstalled
import app.util.showSonyApp
import com.garlemex.deezer360.R
import dagger.android.support.AndroidSupportInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * The fragment is its own dialog listener; redirectPending tells onFourthButtonClick (the OK button, set as neutral) which dialog was
 * answered.
 */
class OptimizeSonyConfigurationFragment: Fragment(), BaseDialogBuilder.Listener {

    /**
     * Injection runs in onCreate before any view callback, so the click handlers can read this
     * safely; reading it earlier would throw UninitializedPropertyAccessException.
     */
    @Inject lateinit var HPCDeeplinkDispatcher: DeeplinkStorage

    /**
     * This holds at most the latest deeplink subscription, since dispatchDeeplink clears it before
     * adding. It is cleared, never disposed, so it stays usable when the view is created again.
     */
    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the fields are set before anything the
        // superclass triggers can reach them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_optimize_sony_configuration, container, false)

    override fun onDestroyView() {
        // The subscription and the dialog go with the view, so no result reaches a fragment
        // without a view and no dialog window outlives it.
        disposables.clear()
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        context?.let {
            // The screen is logged on every start, including a return from another app, not only
            // on first creation.
            AnalyticsTracker.trackOpenScreen(
                it,
                AnalyticsTracker.OpenScreen(
                    AnalyticsTracker.ScreenName.OnBoardSony
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<AppCompatButton>(R.id.skipButton).setOnClickListener {
            showSkipDialog(this)
        }

        requireView().findViewById<AppCompatButton>(R.id.optimizeButton).setOnClickListener {
            dispatchDeeplink(this)
        }
    }

    /**
     * Only the OK answer acts; the other buttons just close the dialog.
     */
    override fun onFirstButtonClick(dialogId: String) {  }

    /**
     * Both dialogs are built with the same DialogType name as id, so dialogId cannot tell them
     * apart.
     */
    override fun onFourthButtonClick(dialogId: String) {
        if (redirectPending) {
            // Redirect to the headphones companion app
            context?.let {
                showSonyApp(it)
            }
        } else {
            context?.let {
                // The skip event is logged only when the skip is confirmed, not when the dialog
                // opens.
                AnalyticsTracker.trackEvent(
                    it,
                    AnalyticsTracker.EventCategory(
                        AnalyticsTracker.AnalyticsEvent.OnBoardSonySkip
                    )
                )
            }

            // Skip to the next onboarding screen
            val navDirection = ActionOnlyNavDirections(R.id.action_optimizeSonyConfigurationFragment_to_haveATryFragment)
            // navigate throws IllegalArgumentException if the current destination has no such
            // action.
            findNavController().navigate(navDirection)
        }
    }

    override fun onSecondButtonClick(dialogId: String) { }

    /**
     * Both helpers share this field, so opening one dialog replaces the reference to the other.
     */
    var dialog: AlertDialog? = null
    var redirectPending = false

    companion object {
        @JvmStatic
        fun showSkipDialog(fragment: OptimizeSonyConfigurationFragment) {
            // An old dialog is dismissed only while it is showing and the view is attached;
            // otherwise the reference is just overwritten below.
            if (fragment.dialog != null) {
                if (fragment.dialog?.isShowing == true) {
                    fragment.view?.let {
                        if (it.isAttachedToWindow) {
                            fragment.dialog!!.dismiss()
                            fragment.dialog = null
                        }
                    }
                }
            }

            // The flag changes before the attachment check, so it is reset even when no dialog
            // ends up shown.
            fragment.redirectPending = false
            fragment.view?.let {
                // The dialog is built only while the view is attached and a context exists; a
                // detached fragment shows nothing.
                if (it.isAttachedToWindow && fragment.context != null) {
                    val builder: BaseDialogBuilder = CustomViewDialog(
                        fragment.context!!,
                        DialogType.WEB_VIEW_ERROR_DIALOG.name,
                        fragment
                    )
                    builder.setMessage(R.string.s360_onboarding_text_confirmskipstep_sony360)
                    // OK is set as the neutral button so it reaches onFourthButtonClick, and
                    // Cancel is the negative button, which does nothing.
                    builder.setNeutralButton(fragment.getString(R.string.dz_legacy_action_ok))
                    builder.setNegativeButton(fragment.getString(R.string.dz_legacy_action_annuler))
                    fragment.dialog = builder.create()
                    fragment.dialog?.show()
                }
            }

        }

        @JvmStatic
        fun showRedirectDialog(fragment: OptimizeSonyConfigurationFragment) {
            fragment.context?.let {
                // If the fixed package is installed, showSonyApp runs at once with no dialog; if
                // it is not, the user must confirm leaving the app first, and OK then calls
                // showSonyApp.
                if (!isAppInstalled(it, "com.draratro.songpal.mdr")) {
                    if (fragment.dialog != null) {
                        if (fragment.dialog?.isShowing == true) {
                            fragment.view?.let {
                                if (it.isAttachedToWindow) {
                                    fragment.dialog!!.dismiss()
                                    fragment.dialog = null
                                }
                            }
                        }
                    }

                    // Set to true so that OK on this dialog takes the redirect branch rather than
                    // the skip branch.
                    fragment.redirectPending = true
                    fragment.view?.let {
                        if (it.isAttachedToWindow && fragment.context != null) {
                            val builder: BaseDialogBuilder = CustomViewDialog(
                                fragment.context!!,
                                DialogType.WEB_VIEW_ERROR_DIALOG.name,
                                fragment
                            )
                            builder.setMessage(fragment.getString(R.string.s360_infomessage_text_leavingappautoredirect_sony360))
                            builder.setNeutralButton(fragment.getString(R.string.dz_legacy_action_ok))
                            builder.setNegativeButton(fragment.getString(R.string.dz_legacy_action_annuler))
                            fragment.dialog = builder.create()
                            fragment.dialog?.show()
                        }
                    }

                } else {
                    showSonyApp(it)
                }
            }
        }

        @JvmStatic
        fun dispatchDeeplink(fragment: OptimizeSonyConfigurationFragment): Disposable? {
            // With no context this returns null, logging no event and creating no subscription;
            // otherwise it returns the new Disposable, which is also stored in disposables.
            return fragment.context?.let{
                AnalyticsTracker.trackEvent(
                    it,
                    AnalyticsTracker.EventCategory(
                        AnalyticsTracker.AnalyticsEvent.OnBoardSonyOptimize
                    )
                )

                // Clearing first cancels any earlier request, so repeated taps leave only one live
                // subscription.
                fragment.disposables.clear()
                // The deeplink result is delivered on the main thread to a success consumer and an
                // error consumer, both built around the fragment.
                return@let fragment.HPCDeeplinkDispatcher.getDeeplink()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        OptimizeDeeplinkConsumer(fragment),
                        OptimizeErrorConsumer(fragment)
                    )
                    .apply {
                        fragment.disposables.add(this)
                    }
            }
        }
    }


}
