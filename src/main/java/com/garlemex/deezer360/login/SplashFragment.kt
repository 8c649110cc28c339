/*
 * Decides where the app goes at startup. If a user session already exists, StartupActivity opens
 * the main navigation. Otherwise the fragment loads SSO accounts on the io scheduler and passes
 * the results to consumers on the main thread. The two navigation methods move to the plain or the
 * SSO login screen. The load's subscription is cleared in onStop, so each onStart without a
 * session starts a new load.
 */
package com.garlemex.deezer360.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import dagger.android.support.AndroidSupportInjection

import com.garlemex.core.auth.UserSSO
import app.auth.SsoAccountSource
import com.garlemex.deezer360.R
import app.auth2.AuthController
import app.login.flow.NoArgs
import app.login.flow.SplashErrorConsumer
import app.login.flow.SplashToSsoLoginDirections
import app.login.flow.SplashUserListConsumer

import io.reactivex.schedulers.Schedulers

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

/**
 * Represents the splash screen during login operation
 */
class SplashFragment : Fragment() {

    @Inject
    lateinit var ssoProvider: SsoAccountSource

    @Inject
    lateinit var authController: AuthController

    /**
     * Holds the account-load subscription; clear disposes it but leaves the container usable for
     * the next onStart.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so both injected fields are set before onStart
        // reads them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The cast in the else branch requires the host activity to be StartupActivity.
        if (!authController.getCurrentSession().hasUserSession()) {
            disposables.add(
                ssoProvider.loadAccounts()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        // Only the first account is used; none sends the user to the plain login screen.
                        SplashUserListConsumer<List<UserSSO>>(this),
                        SplashErrorConsumer<Throwable>(this)
                    )
            )
        } else {
            (activity as StartupActivity).openNavigation()
        }
    }

    override fun onStop() {
        // Clearing here disposes a pending load, so its consumers receive nothing once the
        // fragment has stopped.
        disposables.clear()
        super.onStop()
    }

    /**
     * Call the [LoginFragment] from navigation controller
     */
    fun redirectToLoginPage() {
        findNavController()
            .navigate(ActionOnlyNavDirections(R.id.action_splashFragment_to_loginFragment))
    }

    /**
     * Call the [SSOLoginFragment] from navigation controller
     */
    fun navigateToSsoLogin(sso: UserSSO) {
        // The directions carry the chosen account and an empty NoArgs object.
        findNavController()
            .navigate(SplashToSsoLoginDirections(sso, NoArgs()))
    }
}
