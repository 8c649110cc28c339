/*
 * Shows the user's profile as a vertical list of bricks built from stored auth data, and routes
 * brick taps to settings screens, web pages or logout. Dependencies are injected at the start of
 * onCreate, before the toolbar, list and bricks are set up. onAction dispatches on the tapped
 * brick's id string. Logout attaches main-thread consumers to the session stream first and only
 * then asks the auth controller to log out. Views are looked up through a small cache keyed by id.
 */
package com.garlemex.deezer360.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth2.AuthController
import app.adjust.AnalyticsTracker
import app.auth2.PreferencesStore
import app.profile.handlers.ProfileBricksProvider
import app.profile.handlers.RestartOnLogoutConsumer
import app.profile.handlers.ToastErrorConsumer
import app.brick.cards.BrickActionListener
import com.garlemex.deezer360.R
import com.garlemex.deezer360.settings.AppSettingsActivity
import com.garlemex.deezer360.settings.AudioSettingsActivity
import com.garlemex.deezer360.webview.WebViewActivity
import com.garlemex.uikit.lego.LegoAdapter
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap
import javax.inject.Inject

class ProfileActivity : AppCompatActivity(), BrickActionListener {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ProfileActivity::class.java)
        }
    }

    @Inject
    lateinit var authSession: PreferencesStore

    @Inject
    lateinit var authController: AuthController

    /**
     * Created with the activity instance before injection runs; it is only used later, in
     * onCreate, to turn the auth data into bricks.
     */
    private val brickBuilder = ProfileBricksProvider(this)

    private val legoAdapter = LegoAdapter(this)

    private fun logout() {
        // The analytics event is sent before logout starts, so it is recorded whether or not the
        // logout succeeds.
        AnalyticsTracker.trackEvent(this, AnalyticsTracker.EventCategory(AnalyticsTracker.AnalyticsEvent.ProfileLogout))

        // Results arrive on the main thread because both consumers receive this activity, one to
        // restart once the session is logged out and one to show a toast.
        authController.sessionStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RestartOnLogoutConsumer(this), ToastErrorConsumer(this))
        // Subscribing before this call means both consumers are already attached when the logout
        // changes the session.
        authController.logout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so authSession and authController are set before
        // anything in creation reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_base_toolbar_list)
        // If the layout has no toolbar, null is passed through, and the block below then skips the
        // action-bar setup.
        setSupportActionBar(findCachedView(R.id.toolbar) as Toolbar?)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.title = getString(R.string.dz_legacy_myprofile)
        }

        // Lays items out in a single top-to-bottom column that is not reversed.
        val gridLayoutManager = LinearLayoutManager(this,  RecyclerView.VERTICAL, false)
        gridLayoutManager.setOrientation(1)
        (findCachedView(R.id.recyclerView) as RecyclerView).apply {
            layoutManager = gridLayoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = legoAdapter
        }

        // Bricks are built once per creation from the stored auth data and handed to the adapter
        // in a single submit.
        val data = authSession.loadUserAuthData()
        val bricks = brickBuilder.transform(data)
        legoAdapter.submitData(bricks)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar's up arrow arrives as android.R.id.home and is handled like the back button;
        // every other item, including a null one, falls through to the default handling.
        return if (item?.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()

        // The screen-open event is sent on every start, so returning to this screen from a
        // settings or web screen counts again.
        AnalyticsTracker.trackOpenScreen(this, AnalyticsTracker.OpenScreen(AnalyticsTracker.ScreenName.Profile))
    }

    override fun onAction(id: String, data: Any?) {
        // Ids not listed here are ignored. Web bricks open WebViewActivity with a fixed address,
        // and the licence brick loads a page bundled in the app's assets.
        when (id) {
            "BRICK_ID_USER_ACCOUNT"         -> {
                // No action for the user account brick
            }
            "BRICK_ID_APP_SETTINGS"         -> startActivity(AppSettingsActivity.createIntent(this))
            "BRICK_ID_AUDIO_SETTINGS"       -> startActivity(AudioSettingsActivity.createIntent(this))
            "BRICK_ID_APP_LICENCE"          -> startActivity(WebViewActivity.newIntent(this, "file:///android_asset/app_licence_page.html"))
            "BRICK_ID_HELP"                 -> startActivity(WebViewActivity.newIntent(this, "https://support.music.example/hc/articles/360002137757"))
            "BRICK_ID_TERMS_CONDITIONS"     -> startActivity(WebViewActivity.newIntent(this, "https://www.music.example/legal/cgu"))
            "BRICK_ID_PRIVACY_POLICY"       -> startActivity(WebViewActivity.newIntent(this, "https://www.music.example/legal/personal-datas"))
            "BRICK_ID_COMMUNITY"            -> startActivity(WebViewActivity.newIntent(this, "https://en.community.example/"))
            "BRICK_ID_LOG_OUT"              -> logout()
            "BRICK_ID_SONY_ABOUT"           -> startActivity(WebViewActivity.newIntent(this, "https://www.sony.net/360RA/"))
        }
    }

    /**
     * Caches views by id, so each id is looked up with findViewById at most once for this activity
     * instance and later calls return the stored view.
     */
    private val viewCache = HashMap<Int, View>()

    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { this.findViewById(id) }
    }
}
