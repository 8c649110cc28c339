/*
 * Hosts the Sony onboarding navigation graph and keeps a SonyDownloadService bound from onCreate
 * until onDestroy, which unbinds it, stops it and disposes subscriptions. Intents arriving later
 * go through handleIntent, which chooses by session and data string. With no user session and an
 * optimize deeplink, the link is saved; any other data string opens the startup screen. With a
 * session or no data, the nav graph handles the intent. Back presses are ignored.
 */
package com.garlemex.deezer360.sony_onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import app.auth2.AuthController
import app.deeplink.DeeplinkStorage
import app.sony.onboarding.SonyDownloadConnection
import app.sony.onboarding.SonyOnBoardingErrorSink
import app.sony.onboarding.SonyOnBoardingInitConsumer
import com.garlemex.deezer360.R
import com.garlemex.deezer360.login.StartupActivity
import com.garlemex.deezer360.navigation.NavigationActivity
import com.garlemex.deezer360.service.SonyDownloadService
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class SonyOnBoardingActivity: AppCompatActivity() {

    @Inject lateinit var authController: AuthController
    @Inject lateinit var HPCDeeplinkDispatcher: DeeplinkStorage

    private val disposables = CompositeDisposable()

    /**
     * This is null until the connection supplies the service, and again after onDestroy; since the
     * setter is private, outside code writes through setDownloadService.
     */
    var downloadService: SonyDownloadService? = null
        private set
    private val serviceConnection = SonyDownloadConnection(this)

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, SonyOnBoardingActivity::class.java)

        @JvmStatic
        fun setDownloadService(activity: SonyOnBoardingActivity, service: SonyDownloadService?) {
            activity.downloadService = service
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sony_on_boarding)
        // BIND_AUTO_CREATE creates the service if needed and keeps it alive while it is bound.
        bindService(SonyDownloadService.createIntent(this), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        unbindService(serviceConnection)
        // dispose() rather than clear(), since the activity is ending; anything added afterwards
        // is disposed at once.
        disposables.dispose()
        downloadService?.stopSelf()
        downloadService = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Do nothing !
    }

    /**
     * Only intents delivered after creation come here, because onCreate never passes its own
     * intent to handleIntent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            handleIntent(it)
        }
    }

    fun handleIntent(intent: Intent) {
        val dataString = intent.dataString
        // For example, no session plus an optimize link saves it, no session plus another link
        // opens startup, and a session or a null data string falls through to the nav controller.
        if (!authController.getCurrentSession().hasUserSession() && dataString != null) {
            val isDeeplink = HPCDeeplinkDispatcher.isOptimizeDeeplink(dataString)
            if (isDeeplink) {
                disposables.add(
                    HPCDeeplinkDispatcher.saveDeeplink(dataString)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            SonyOnBoardingInitConsumer(this),
                            SonyOnBoardingErrorSink.INSTANCE
                        )
                )
            } else {
                openStartup()
            }
        } else {
            val findNavController = findNavController(R.id.navHostFragment)
            // handleDeepLink returns false when no destination matches, and that result is ignored
            // here.
            findNavController.handleDeepLink(intent)
        }
    }

    /**
     * Both exits finish this activity, so it does not stay behind the next screen.
     */
    fun openStartup() {
        startActivity(Intent(this, StartupActivity::class.java))
        finish()
    }

    fun openNavigation() {
        startActivity(NavigationActivity.newIntent(this))
        finish()
    }

}
