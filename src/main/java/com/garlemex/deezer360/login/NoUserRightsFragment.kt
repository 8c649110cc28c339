/*
 * Shows the screen for a user without the required plan, with its title and description filled
 * with the plan name. Its two buttons are wired to NoUserRightsClickListener. It exposes
 * backToLoginListener for returning to the login screen, and it re-enables the problem button
 * after the forgot-password dialog.
 */
package com.garlemex.deezer360.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.content.ViewIds
import app.brick.DialogType
import app.dialog.BaseDialogBuilder
import app.adjust.AnalyticsTracker
import com.garlemex.deezer360.R
import unnamed.NoUserRightsClickListener

class NoUserRightsFragment : Fragment(), BaseDialogBuilder.Listener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_no_user_rights, container, false)
    }

    override fun onStart() {
        super.onStart()
        context?.let { AnalyticsTracker.trackOpenScreen(it, AnalyticsTracker.OpenScreen(AnalyticsTracker.ScreenName.NotHiFi)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<AppCompatTextView>(ViewIds.titleView).apply {
            text = String.format(getString(R.string.s360_loginscreen_text_notaplanXuser_sony360), "Tunewave HiFi")
        }
        view.findViewById<AppCompatTextView>(ViewIds.descriptionView).apply {
            text = String.format(getString(R.string.s360_loginscreen_text_notaplanXuservisitwebsite_sony360), "Tunewave HiFi")
        }
        // The listener gets 0 for the connect button and 1 for the problem button, so it can tell
        // the two apart.
        view.findViewById<AppCompatButton>(ViewIds.connectButton).setOnClickListener(NoUserRightsClickListener(0, this))
        view.findViewById<AppCompatTextView>(ViewIds.problemButton).setOnClickListener(NoUserRightsClickListener(1, this))
    }

    /**
     * Built when the fragment is constructed; it finds the NavController from whichever view is
     * clicked, so it only works for views inside the navigation host.
     */
    val backToLoginListener: View.OnClickListener =
        Navigation.createNavigateOnClickListener(R.id.action_noUserRightsFragment_to_loginFragment, null)

    override fun onDestroyView() {
        // The listeners are cleared before the view is torn down, so the views no longer hold
        // references to this fragment.
        view?.findViewById<AppCompatButton>(ViewIds.connectButton)?.setOnClickListener(null)
        view?.findViewById<AppCompatTextView>(ViewIds.problemButton)?.setOnClickListener(null)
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

    private fun enableProblemButton(dialogId: String) {
        if (dialogId == DialogType.FORGOT_PASSWORD_DIALOG.name) {
            view?.findViewById<AppCompatTextView>(ViewIds.problemButton)?.isEnabled = true
        }
    }
}
