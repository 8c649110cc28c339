/*
 * Hosts the app's main screen: a fragment container driven by a bottom navigation bar, a player
 * fragment that works as a bottom sheet, and a status bar that slides in when the network drops.
 * onCreate wires the sheet, the back stack listeners, the player state observer and the service
 * binding, and picks the catalog tab on first launch. Back presses go to the player sheet first,
 * then to a ContentDetailFragment, then to the Navigator. Deep links are subscribed from onStart
 * to onStop and mapped into content items. playContent either resumes the current audio context or
 * loads tracks, which later reach the player queue.
 */
package com.garlemex.deezer360.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.garlemex.deezer360.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.draratro.immersive_audio.sal.SiaServerAccess
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.garlemex.deezer360.ui.view.NetworkStatusBarView
import app.data.model.Searchable
import app.track.Track
import app.base.BaseScreen
import app.content.detail.ContentDetailFragment
import app.content.ContentRepository
import app.player.controller.PlayerController2
import app.content2.ContentTracksLoader
import app.catalog.CatalogFragment
import app.usercollection.UserCollectionFragment
import app.navigation.NavigationSheetCallback
import app.navigation.NetworkBarHideListener
import app.navigation.BottomNavListener
import app.navigation.TracksConsumer
import app.navigation.PlayErrorConsumer
import app.navigation.PlayerStateObserver
import app.navigation.ContentDataMapper
import app.navigation.ContentTypeConsumer
import app.navigation.IgnoreErrorConsumer
import app.navigation.SiaServiceConnection
import app.navigation.NetworkBarShowListener
import app.navigation.ShowPlayerRunnable
import app.navigation.Navigator
import app.navigation.BackStackListener
import app.playback.ContainerAudioContext
import app.content.model.ContentItem
import app.content.model.TrackContent
import app.deeplink2.DeepLinkStore
import app.deeplink2.DeepLinkModel
import org.example.app.routing.ScreenRouter
import dagger.android.AndroidInjection
import app.talledex.store.OptimizationRecord
import app.talledex.store.ResultCode
import app.talledex.store.OptimizationCallback
import unnamed.TrackFilter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

/**
 * Of the OptimizationCallback methods, only onSetup and onRelease do work here. They slide the
 * network status bar.
 */
class NavigationActivity : BaseScreen(), Navigator.OnBackStackChangedListener, OptimizationCallback {
    /**
     * Built in onCreate from the player fragment's view. collapsePlayer, expandPlayer, onStart and
     * onStop all need it, so none may run before onCreate.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * None of these lateinit fields is assigned in this class. Reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigationManager: Navigator
    lateinit var firebaseDeepLinkDispatcher: DeepLinkStore
    lateinit var contentDataFetcherHelper: ContentTracksLoader
    lateinit var coreAPIManager: ContentRepository
    lateinit var playerController: PlayerController2

    /**
     * onDestroy sets this back to null right after unbinding the service.
     */
    var siaServerAccess: SiaServerAccess? = null
    /**
     * Holds the track-loading subscription from playContent. It is cleared before each new load
     * and in onPause, so a load still running when the activity pauses never reaches the player.
     */
    val contentDisposables = CompositeDisposable()
    private val deepLinkDisposables = CompositeDisposable()
    private val navigationItemListener = BottomNavListener(this)
    val bottomSheetCallback  = NavigationSheetCallback(this)
    private val serviceConnection = SiaServiceConnection(this)

    /**
     * Each getter calls findViewById again on every access, so these work only after
     * setContentView. The playerFragment cast throws if the layout has no fragment with that id.
     */
    private val navigation get() = findViewById<BottomNavigationView>(R.id.navigation)
    private val networkStatusBar get() = findViewById<NetworkStatusBarView>(R.id.networkStatusBar)
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    private val playerFragment get() = supportFragmentManager.findFragmentById(R.id.playerFragment) as Fragment

    // Optimization callbacks are not acted upon here
    override fun onResult(result: ResultCode) {
    }

    override fun onProgress(progress: Int) {
    }

    override fun onStateChanged(record: OptimizationRecord) {
    }

    override fun onComplete(record: OptimizationRecord) {
    }

    override fun onSetup() {
        //Hide the offline bar after 2 seconds showing "you are back online"
        networkStatusBar.connected = true
        // Translating by the bar's own height pushes it below its laid-out position. The 2000 ms
        // delay keeps the "connected" state visible first.
        networkStatusBar.animate()
            .translationY((resources.getDimension(R.dimen.status_offline_bar_height)))
            .setStartDelay(2000).setListener(NetworkBarHideListener(this))
    }

    override fun onRelease() {
        //Show offline bar when device not connected to network
        networkStatusBar.connected = false
        // Translation 0 returns the bar to its laid-out position with no delay. A new translationY
        // animation on the same view replaces a pending hide from onSetup.
        networkStatusBar.animate().translationY(0f).setListener(NetworkBarShowListener(this))
    }

    // Collapse the player expanded as "sheet" and return to the regular presentation
    fun collapsePlayer() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    // Expand the player sheet
    fun expandPlayer() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onBackPressed() {
        // An expanded player takes the back press and collapses. Navigation runs only once the
        // player is hidden or collapsed. With an empty back stack the press uses the default
        // handling, which finishes the activity.
        if (isPlayerHidden() || isPlayerCollapsed()) {
            if (supportFragmentManager.backStackEntryCount > 0) {
                val fragmentAboutToBeShown = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

                // A detail fragment handles its own back navigation, so the method returns without
                // popping.
                if (fragmentAboutToBeShown is ContentDetailFragment) {
                    fragmentAboutToBeShown.navigateBack()
                    return
                }
                navigationManager.finishOrPop(this)
            } else {
                super.onBackPressed()
            }
        } else {
            collapsePlayer()
        }
    }

    /**
     * Keeps the bottom bar's checked tab in step with the fragment now in the container. Any other
     * fragment type leaves the selection unchanged.
     */
    override fun onBackStackChanged() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        when (fragment) {
            is CatalogFragment -> navigation.menu.findItem(R.id.navigation_catalog).isChecked = true
            is UserCollectionFragment -> navigation.menu.findItem(R.id.navigation_collections).isChecked = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the fields are set before any restored
        // fragments attach.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation)
        // Initialize toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The !! throws if the player fragment has no view yet. BottomSheetBehavior.from also
        // throws if that view's layout params carry no BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from<View>(playerFragment.view!!)
        val bottomNavHeight = resources.getDimension(R.dimen.design_bottom_navigation_height)
        // The collapsed sheet peeks by the bottom bar plus the mini player, so the mini player
        // sits above the navigation. For example, 147.0 px + 168.0 px gives a peek of 315. toInt
        // drops any fraction.
        bottomSheetBehavior.peekHeight = (bottomNavHeight + resources.getDimension(R.dimen.mini_player_height)).toInt()
        // Start with a hidden player
        hidePlayerFragment()
        // Set activity dependencies
        navigationManager.fragmentManager = supportFragmentManager
        // The fragment manager reports to a BackStackListener built on the navigator, and the
        // navigator's own backStackListener is this activity.
        navigationManager.fragmentManager?.addOnBackStackChangedListener(BackStackListener(navigationManager))
        navigationManager.backStackListener = this
        playerController.audioContextData.observe(this, PlayerStateObserver<Any>(this))
        // BIND_AUTO_CREATE starts the service if it is not running. The binding is released in
        // onDestroy.
        bindService(Intent(this, SiaServerAccess::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        navigation.setOnNavigationItemSelectedListener(navigationItemListener)

        // Setting selectedItemId fires the item listener. Doing it only on first creation keeps a
        // recreated activity from adding a second catalog fragment on top of the restored ones.
        if (savedInstanceState == null) {
            navigation.selectedItemId = R.id.navigation_catalog
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindService(serviceConnection)
        siaServerAccess = null
    }

    override fun onPause() {
        // clear disposes the current subscriptions but leaves the composite usable for the next
        // playContent.
        contentDisposables.clear()
        contentDisposables.clear()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // The sheet callback and the deep link stream are active only between onStart and onStop.
        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback)
        subscribeDeepLinks()
    }

    override fun onStop() {
        bottomSheetBehavior.setBottomSheetCallback(null)
        deepLinkDisposables.clear()
        super.onStop()
    }

    fun hidePlayerFragment() {
        supportFragmentManager.beginTransaction().hide(playerFragment).commit()
        // Hiding the fragment does not change the behavior's state, so the callback is told about
        // STATE_HIDDEN directly.
        bottomSheetCallback.onStateChanged(playerFragment.view!!, BottomSheetBehavior.STATE_HIDDEN)
    }

    /**
     * A hidden fragment whose behavior still reports collapsed counts as hidden, not collapsed.
     */
    private fun isPlayerCollapsed()  = !isPlayerHidden() && bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED

    fun isPlayerHidden() = playerFragment.isHidden

    fun subscribeDeepLinks() {
        // Clearing first keeps repeated onStart calls from stacking deep link subscriptions.
        deepLinkDisposables.clear()
        // Fetching and mapping run on the io scheduler, and consumption runs on the main thread.
        // Any error ends the stream, and it stays ended until subscribeDeepLinks runs again.
        val deepLinkSub = firebaseDeepLinkDispatcher.loadModel()
            .subscribeOn(Schedulers.io())
            .map(ContentDataMapper<DeepLinkModel, ContentItem>(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ContentTypeConsumer<Any>(this), IgnoreErrorConsumer.INSTANCE)
        deepLinkSub.addTo(deepLinkDisposables)
    }

    fun postInit() {
        // The no-argument Handler uses the calling thread's looper. ShowPlayerRunnable therefore
        // runs after the current message finishes.
        Handler().post(ShowPlayerRunnable(this))
    }

    fun openPlayer() {
        ScreenRouter.show(this, ScreenRouter.ScreenRequest(ScreenRouter.Screen.Player))
    }

    /**
     * The first track is trackToPlay, or else the first element of tracks. If both are absent,
     * nothing is queued. With trackToPlay null and tracks [A, B, C], A is first and the list
     * passed on is A, B, C. Each Searchable must really be an app.data.model.Track, or the cast
     * throws.
     */
    fun playTracks(trackToPlay: Searchable?, tracks: List<Searchable>, contentData: ContentItem, forcePlay: Boolean) {
        val contentAudioContext = ContainerAudioContext.fromContentData(contentData)
        val firstTrackToPlay = trackToPlay?.let { it } ?: if (tracks.isNotEmpty()) tracks.first() else null
        firstTrackToPlay?.let {
            // The chosen first track and the list passed with it are built with acceptAll, so each
            // track's media sizes decide whether it can be read.
            val firstTrack = TrackContent.Builder(it as app.data.model.Track, TrackFilter.acceptAll).build()
            val restOfTracks = TrackFilter.acceptAll
            val restOfTracksBuilder = mutableListOf<Track>()
            // Every element of tracks is converted, including the one chosen as first. The result
            // is copied into an ArrayList for replaceQueue.
            tracks.forEach { track -> restOfTracksBuilder.add(TrackContent.Builder(track as app.data.model.Track, restOfTracks).build()) }
            playerController.replaceQueue(firstTrack, ArrayList(restOfTracksBuilder), contentAudioContext, forcePlay)
        }
    }

    fun playContent(contentItem: ContentItem, forcePlay: Boolean) {
        val contentAudioContext = ContainerAudioContext.fromContentData(contentItem)
        // When the player already holds this context, it only resumes. If transportControls is
        // null, nothing happens.
        if (playerController.isSameContext(contentAudioContext, forcePlay)) {
            playerController.transportControls?.play()
        } else {
            // Dropping the previous load keeps tracks from earlier content from arriving after the
            // newer request.
            contentDisposables.clear()
            val contentPlayDisposable = contentDataFetcherHelper.loadTracks(contentItem)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TracksConsumer<Any>(this, forcePlay, contentItem), PlayErrorConsumer<Any>(this))
            contentPlayDisposable.addTo(contentDisposables)
        }
    }

    companion object {
        /**
         * Lets Java callers write NavigationActivity.newIntent without going through Companion.
         */
        @JvmStatic
        fun newIntent(context: Context) = Intent(context, NavigationActivity::class.java)
    }
}
