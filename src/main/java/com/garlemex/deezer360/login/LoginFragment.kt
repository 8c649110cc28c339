/*
 * Shows the manual e-mail and password login screen. It checks both fields locally, then passes
 * the credentials to SignInViewModel, whose signInResult is observed through LoginStateObserver.
 * The companion's static functions take a LoginFragment and run the follow-up steps: setting
 * Adjust from stored consent and opening onboarding, going to the no-rights screen, or opening the
 * offer page in WebViewActivity. The dialog callbacks re-enable the problem button only after the
 * forgot-password dialog.
 */
package com.garlemex.deezer360.login

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.content.ContentRepository
import app.content.ViewIds
import app.auth2.PreferencesStore
import app.brick.DialogType
import app.dialog.BaseDialogBuilder
import app.login.flow.LoginEditorActionListener
import app.login.flow.LoginStateObserver
import app.login.flow.SignInViewModel
import app.adjust.AdjustHelper
import app.adjust.AnalyticsTracker
import app.lego.hideKeyboard
import dagger.android.support.AndroidSupportInjection
import com.garlemex.core.auth.CredentialsSignIn
import com.garlemex.deezer360.R
import com.garlemex.deezer360.ui.view.ProgressButton
import com.garlemex.deezer360.webview.WebViewActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import unnamed.LoginClickListener

class LoginFragment : Fragment(), BaseDialogBuilder.Listener {

    @Inject
    lateinit var coreAPIManager: ContentRepository

    @Inject
    lateinit var authSession: PreferencesStore

    private lateinit var viewModel: SignInViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills the @Inject fields; this must come before the factory below reads coreAPIManager,
        // or that lateinit access throws.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // ViewModelProviders keeps the same SignInViewModel across configuration changes, so the
        // factory only runs when none exists yet.
        viewModel = ViewModelProviders.of(this,
                SignInViewModel.SignInViewModelFactory(coreAPIManager))
                .get(SignInViewModel::class.java)
        // The fragment itself is the lifecycle owner, so sign-in results are delivered only while
        // the fragment is active.
        viewModel.signInResult.observe(this, LoginStateObserver(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onStart() {
        super.onStart()
        context?.let { AnalyticsTracker.trackOpenScreen(it, AnalyticsTracker.OpenScreen(AnalyticsTracker.ScreenName.ManualLogin)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(ViewIds.createAccountButton).apply {
            // The placeholder in the string resource is filled with the plan name.
            text = String.format(getString(R.string.s360_loginscreen_text_notaplanXuser_sony360), "Tunewave HiFi")
        }
        view.findViewById<TextInputEditText>(ViewIds.passwordEditText).setOnEditorActionListener(LoginEditorActionListener(this))
        // All three buttons share one listener class and are told apart by the InternalTag
        // constants.
        view.findViewById<ProgressButton>(ViewIds.connectButton).setOnClickListener(LoginClickListener(InternalTag.BUTTON_CONNECT, this))
        view.findViewById<TextView>(ViewIds.problemButton).setOnClickListener(LoginClickListener(InternalTag.BUTTON_PROBLEM, this))
        view.findViewById<TextView>(ViewIds.createAccountButton).setOnClickListener(LoginClickListener(InternalTag.BUTTON_ACCOUNT, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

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
     * Only the forgot-password dialog id re-enables the button; other ids are ignored, and after
     * onDestroyView the null view makes this a no-op.
     */
    private fun enableProblemButton(dialogId: String) {
        if (dialogId == DialogType.FORGOT_PASSWORD_DIALOG.name) {
            view?.findViewById<TextView>(ViewIds.problemButton)?.isEnabled = true
        }
    }


    /**
     * Checks both fields on every call, so both errors can show at once. Each failing
     * TextInputLayout gets an error, and a valid field has its error cleared. Sign-in starts only
     * when both fields pass.
     */
    fun submitLogin() {

        val mail = view?.findViewById<TextInputEditText>(ViewIds.mailEditText)
        var hasError = false

        // Validate mail
        val mailTrimmed = mail?.text?.trim()

        if (mailTrimmed.isNullOrEmpty()) {
            view?.findViewById<TextInputLayout>(ViewIds.mailEditLayout)?.error = getString(R.string.dz_legacy_form_error_mandatoryfields)
            hasError = true
        } else if (!Patterns.EMAIL_ADDRESS.matcher(mailTrimmed).matches()) {
            view?.findViewById<TextInputLayout>(ViewIds.mailEditLayout)?.error = getString(R.string.dz_legacy_telcoasso_error_email_invalid)
            hasError = true
        } else {
            view?.findViewById<TextInputLayout>(ViewIds.mailEditLayout)?.error = null
        }

        // Validate password
        val pw = view?.findViewById<TextInputEditText>(ViewIds.passwordEditText)
        val pwTrimmed = pw?.text?.trim()
        val length = pwTrimmed?.length

        if (pwTrimmed.isNullOrEmpty()) {
            view?.findViewById<TextInputLayout>(ViewIds.passwordEditLayout)?.error = getString(R.string.dz_legacy_form_error_mandatoryfields)
            hasError = true
        } else if (length != null && length in 6..50) {
            view?.findViewById<TextInputLayout>(ViewIds.passwordEditLayout)?.error = null
        } else {
            view?.findViewById<TextInputLayout>(ViewIds.passwordEditLayout)?.error = getString(R.string.s360_errormessage_text_invalidpasswordformat_sony360)
            hasError = true
        }
        // Exit the method if there is any error
        if (hasError) {
            return
        }

        // Send analytics event
        context?.let {
            AnalyticsTracker.trackEvent(it, AnalyticsTracker.EventCategory(AnalyticsTracker.AnalyticsEvent.ManualLoginLogin))
        }

        // Disable button & show progress
        view?.findViewById<ProgressButton>(ViewIds.connectButton)?.let {
            // A disabled button no longer delivers clicks, so a second tap cannot start another
            // sign-in from here.
            it.isEnabled = false
            it.showProgress()
        }
        mail?.hideKeyboard()
        pw?.hideKeyboard()

        // Authenticate the user
        val credentials = mailTrimmed.toString().let { mailLogin ->
            pw?.text.toString().let { passwordLogin ->
                CredentialsSignIn(mailLogin, passwordLogin)
            }
        }
        // The mail is passed trimmed, and the password is passed as typed, although the length
        // check above used its trimmed form.
        viewModel.signIn(credentials)
    }

    private object InternalTag {
        /**
         * Tags passed to LoginClickListener to say which view was clicked.
         */
        const val BUTTON_CONNECT = 0
        const val BUTTON_PROBLEM = 1
        const val BUTTON_ACCOUNT = 2
    }

    fun navigateToNoUserRights() {
        // Uses a navigation graph action defined on the login destination, so it must run while
        // this fragment is the current destination.
        findNavController().navigate(ActionOnlyNavDirections(R.id.action_loginFragment_to_noUserRightsFragment))
    }

    companion object {

        @JvmStatic
        fun onSessionUpdated(fragment: LoginFragment) {
            //set Adjust consent aka targeted ads permission
            var hasConsents = false
            val sharedApiData = fragment.authSession.loadUserAuthData()
            // Consent counts only when both flags are exactly true; a null consent object or a
            // null flag leaves hasConsents false.
            if (sharedApiData.hasConsent == true &&
                    sharedApiData.consentObject?.hasTargetedAdsApproval == true
            ) {
                hasConsents = true
            }
            // Adjust is set on every session update, and it is disabled when consent is missing.
            AdjustHelper.setAdjustEnabled(hasConsents)

            (fragment.activity as StartupActivity).openOnBoarding()
        }

        @JvmStatic
        fun onNoRightsRequested(fragment: LoginFragment) {
            fragment.navigateToNoUserRights()
        }

        @JvmStatic
        fun openHifiOffer(fragment: LoginFragment) {
            // With no context, because the fragment is detached, nothing is tracked or opened.
            fragment.context?.let {
                AnalyticsTracker.trackEvent(it, AnalyticsTracker.EventCategory(AnalyticsTracker.AnalyticsEvent.ManualLoginCreateAccount))

                fragment.startActivity(WebViewActivity.newIntent(it, "https://www.tunewave.example/offers/hifi"))
            }
        }

    }
}
