/*
 * Shows a greeting and a connect prompt built from one SSO account taken from the navigation
 * arguments, then signs that account in through a view model. onCreate injects dependencies,
 * builds the view model and observes its sign-in result with SsoLoginStateObserver. onViewCreated
 * fills in the texts and gives three buttons SSOLoginClickListener instances. connect locks the
 * connect button and starts the sign-in, and onSignInSuccess records the subscription state before
 * StartupActivity opens onboarding.
 */
package com.garlemex.deezer360.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import dagger.android.support.AndroidSupportInjection

import com.garlemex.core.auth.UserSSO
import app.content.ContentRepository
import com.garlemex.deezer360.R
import app.adjust.AnalyticsTracker
import com.garlemex.deezer360.analytics.UserPropertiesTracker
import app.auth2.AuthController
import app.dialog.BaseDialogBuilder
import app.brick.DialogType
import app.license.StreamingGroup
import app.login.flow.SsoLoginArgumentsProvider
import app.login.flow.SsoLoginFragmentArgs
import app.login.flow.SsoLoginStateObserver
import app.login.flow.UserSsoViewModel
import com.garlemex.deezer360.ui.view.ProgressButton

import javax.inject.Inject
import unnamed.SSOLoginClickListener

/**
 * Represents the login screen for SSO users
 */
class SSOLoginFragment : Fragment(), BaseDialogBuilder.Listener {

    /**
     * Passed to the view model factory in onCreate, so it must be injected before that call.
     */
    @Inject
    lateinit var coreAPIManager: ContentRepository

    /**
     * Read in onSignInSuccess to inspect the current session's licence.
     */
    @Inject
    lateinit var authController: AuthController

    /**
     * Assigned in onCreate, so calling connect earlier throws because this lateinit field is still
     * uninitialized.
     */
    lateinit var viewModel: UserSsoViewModel

    val args: SsoLoginFragmentArgs by navArgs()

    /**
     * Resolved on first read, in onViewCreated or connect, by calling the arguments provider as a
     * no-argument function; later reads reuse that value.
     */
    @Suppress("UNCHECKED_CAST")
    private val userSSO: UserSSO by lazy(SsoLoginArgumentsProvider(this) as () -> UserSSO)

    /**
     * When used as a click listener, navigates to the plain login screen with no arguments.
     */
    val loginAction: View.OnClickListener =
        Navigation.createNavigateOnClickListener(R.id.action_ssoLoginFragment_to_loginFragment, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the repository is set before the view model
        // factory below uses it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(
            this,
            UserSsoViewModel.UserSsoViewModelFactory(coreAPIManager)
        ).get(UserSsoViewModel::class.java)

        // With the fragment as lifecycle owner, results arrive only while it is at least started,
        // and the observer is dropped on destroy.
        viewModel.signInResult.observe(
            this,
            SsoLoginStateObserver(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sso_login, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Tracking is skipped when the fragment has no context.
        context?.let {
            AnalyticsTracker.trackOpenScreen(
                it,
                AnalyticsTracker.OpenScreen(AnalyticsTracker.ScreenName.SSO)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both texts put the account's username into format strings, and reading userSSO here
        // triggers its lazy resolution.
        requireView().findViewById<TextView>(R.id.titleView).text =
            getString(R.string.dz_generic_title_hellouserX_mobile, userSSO.username)
        requireView().findViewById<ProgressButton>(R.id.connectButton).setText(
            getString(R.string.s360_ssoscreen_action_connectasuserX_sony360, userSSO.username))
        // The three buttons share one listener class and are told apart only by the integer passed
        // along with the fragment.
        requireView().findViewById<ProgressButton>(R.id.connectButton)
            .setOnClickListener(SSOLoginClickListener(0, this))
        requireView().findViewById<AppCompatButton>(R.id.loginButton).setOnClickListener(SSOLoginClickListener(1, this))
        requireView().findViewById<AppCompatTextView>(R.id.problemButton)
            .setOnClickListener(SSOLoginClickListener(2, this))
    }

    /**
     * All three dialog callbacks share one handler, so any of these buttons on the forgot-password
     * dialog re-enables the problem button.
     */
    override fun onFirstButtonClick(dialogId: String) {
        enableProblemButton(dialogId)
    }

    override fun onSecondButtonClick(dialogId: String) {
        enableProblemButton(dialogId)
    }

    override fun onFourthButtonClick(dialogId: String) {
        enableProblemButton(dialogId)
    }

    /**
     * Forward to the [NoUserRightsFragment]
     */
    fun navigateToNoUserRights() {
        findNavController()
            .navigate(ActionOnlyNavDirections(R.id.action_ssoLoginFragment_to_noUserRightsFragment))
    }

    /**
     * Tracks the subscription state of the signed in user, then opens the on boarding
     */
    fun onSignInSuccess() {
        // Subscribed means the signed in user's licence is in the subscription streaming group.
        val session = authController.getCurrentSession()
        // Subscribed is false when there is no user session, because getUserSession is read only
        // after hasUserSession returns true. The cast on the next line requires the host activity
        // to be StartupActivity.
        UserPropertiesTracker.setSubscribed(
            session.hasUserSession() && session.getUserSession().license.options.streamingGroup == StreamingGroup.SUB
        )
        (activity as StartupActivity).openOnBoarding()
    }

    /**
     * Enable the problem button if dialog displayed matches [DialogType.FORGOT_PASSWORD_DIALOG]
     * @param dialogId the id of dialog displayed
     */
    private fun enableProblemButton(dialogId: String) {
        // Compares with the enum constant's name, so a dialog id must match that exact string.
        if (dialogId == DialogType.FORGOT_PASSWORD_DIALOG.name) {
            requireView().findViewById<AppCompatTextView>(R.id.problemButton).isEnabled = true
        }
    }

    fun connect() {
        // Disabling the button before starting the sign-in keeps further taps from starting a
        // second one while the first is running.
        requireView().findViewById<ProgressButton>(R.id.connectButton).isEnabled = false
        requireView().findViewById<ProgressButton>(R.id.connectButton).showProgress()
        viewModel.signIn(userSSO)
    }
}
