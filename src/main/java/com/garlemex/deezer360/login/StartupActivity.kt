package com.garlemex.deezer360.login

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders

import dagger.android.AndroidInjection

import app.deeplink2.DeepLinkStore
import app.login.flow.DeepLinkViewModel
import app.login.flow.DeepLinkViewModelFactory
import app.login.flow.StartupFailureListener
import app.login.flow.StartupSuccessListener
import com.garlemex.deezer360.navigation.NavigationActivity
import com.garlemex.deezer360.sony_onboarding.SonyOnBoardingActivity

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

import javax.inject.Inject

/**
 * Represents the first screen activity
 */
class StartupActivity : AppCompatActivity() {

    @Inject
    lateinit var firebaseDeepLinkDispatcher: DeepLinkStore

    lateinit var viewModel: DeepLinkViewModel

    /**
     * Called when user has been authenticated with success
     */
    fun openNavigation() {
        startActivity(NavigationActivity.newIntent(this))
        // The activity finishes so that Back does not return to the startup screen.
        finish()
    }

    /**
     * Open the on boarding activity
     */
    fun openOnBoarding() {
        startActivity(SonyOnBoardingActivity.createIntent(this))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)

        // firebaseDeepLinkDispatcher must already be assigned here; reading an uninitialized
        // lateinit property throws.
        viewModel = ViewModelProviders.of(
            this,
            DeepLinkViewModelFactory(firebaseDeepLinkDispatcher)
        ).get(DeepLinkViewModel::class.java)

        val firebaseDynamicLinks = FirebaseDynamicLinks.getInstance()

        // Resolves the link from the intent data, or from the link data already attached to the intent
        val pendingLinkTask = firebaseDynamicLinks.getDynamicLink(intent)

        // Listeners are scoped to this activity, so they are removed when it stops and never fire
        // on a stopped activity.
        pendingLinkTask
            .addOnSuccessListener(this, StartupSuccessListener(this))
            .addOnFailureListener(this, StartupFailureListener(this))
    }
}
