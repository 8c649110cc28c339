/*
 * Sets up the process once at startup. It hands decoded key material to AssetKeyStore and
 * CipherBuffer, then builds the Dagger component from this Application. From that component it
 * creates the activity and fragment injectors and takes the player, network monitor and deeplink
 * storage. After that it configures the media cache and sync database, starts the player, creates
 * notification channels, and starts analytics, attribution and install-referrer tracking. The
 * lateinit fields are assigned only inside onCreate.
 */
package com.garlemex.deezer360.app

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.multidex.MultiDex
import app.asset.AssetKeyStore
import app.asset.XorUtils
import app.network.NetworkMonitor
import app.download.CacheManager
import sync.store.db.SyncDao
import sync.store.db.SyncDbHelper
import app.download.storage.FileStorageDelegate
import c.c.a.j.cache.CipherBuffer
import c.c.a.j.cache.KeyTable
import app.adjust.AdjustHelper
import app.adjust.AnalyticsTracker
import app.deeplink.DeeplinkStorage
import app.logging.CrashlyticsLogger
import app.di.Component
import app.music.client.di.DaggerAppComponent
import app.di.InstallReferrerListener
import app.di.OfflineActivityLifecycle
import app.mediacache.MediaCachePathPolicy
import app.player.controller.PlayerController2
import com.android.installreferrer.api.InstallReferrerClient
import com.garlemex.deezer360.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasActivityInjector
import dagger.android.support.HasSupportFragmentInjector
import java.io.File
import java.nio.charset.Charset
import java.util.Collections

class SonyApp : Application(), LifecycleObserver, HasActivityInjector, HasSupportFragmentInjector {

    /**
     * attachBaseContext runs before onCreate, so MultiDex.install here makes classes in secondary
     * dex files loadable before onCreate touches them.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(baseContext)
    }

    /**
     * Assigned in onCreate from the component's injector map. Dagger's Android injection reaches
     * it through activityInjector(), which throws if asked before onCreate has run.
     */
    lateinit var activityDispatchingInjector: DispatchingAndroidInjector<Activity>

    override fun activityInjector(): AndroidInjector<Activity> = activityDispatchingInjector

    lateinit var fragmentDispatchingInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentDispatchingInjector

    private lateinit var appComponent: Component

    /**
     * Read-only view of the private component; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    val AppComponent: Component
        get() = appComponent

    lateinit var referrerClient: InstallReferrerClient

    lateinit var HPCDeeplinkDispatcher: DeeplinkStorage

    lateinit var playerController: PlayerController2

    lateinit var connectivityHandler: NetworkMonitor

    override fun onCreate() {
        super.onCreate()
        // Both key stores are filled before the component is built, so objects the component
        // creates find them already set.
        val deobfuscatedKey = XorUtils.decode(intArrayOf())
        AssetKeyStore.storeKey(deobfuscatedKey)

        XorUtils.decode(KeyTable.KEY_BYTES).apply {
            CipherBuffer.setKey(toByteArray(Charset.forName("UTF-8")))
        }


        appComponent = DaggerAppComponent
            .builder()
            .app(this)
            .build()

        // Dispatching injectors are built by hand from the component's injector map
        (appComponent as DaggerAppComponent).apply {
            // Both injectors receive the same class-keyed map from injectorMap(); the string-keyed
            // map passed second is empty.
            activityDispatchingInjector = DispatchingAndroidInjector_Factory.newInstance(injectorMap(), Collections.emptyMap())
            fragmentDispatchingInjector = DispatchingAndroidInjector_Factory.newInstance(injectorMap(), Collections.emptyMap())

            // The returned instances are discarded; these two calls only obtain the objects from
            // their providers.
            playbackProvider.let { it.get() }
            userProvider.let { it.get() }
            playerController = playerControllerProvider.get()
            connectivityHandler = cryptoProvider.get()
            HPCDeeplinkDispatcher = configProvider.get()
        }
        CipherBuffer.setKey(XorUtils.decode(KeyTable.KEY_BYTES).toByteArray(Charset.forName("UTF-8")))
        CacheManager.initialize(this, CrashlyticsLogger())
        SyncDao.dbHelper = SyncDbHelper(this)
        // With a filesDir of /x/files this gives /x/files/data/, trailing separator included.
        val cacheDir =
            File(this.filesDir.path + File.separator + "data" + File.separator)
        CacheManager.configure(this, cacheDir, MediaCachePathPolicy())

        CacheManager.addPinnedKeys("track")
        val del = FileStorageDelegate(this)
        // The storage delegate is attached only if CacheManager reports itself initialized and a
        // "smart" cache exists; otherwise the delegate is built but not used.
        if (CacheManager.initialized) {
            CacheManager.getCache("smart")?.storageDelegate = del
        }


        // Started after the cache and sync database are configured above.
        playerController.start()
        // Notification channels exist only from API 26; older devices skip this block and post
        // without channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channels: MutableList<NotificationChannel> = ArrayList(5)

            // Media playback channel
            channels.add(NotificationChannel(
                "playback",
                getString(R.string.notification_channel__playback),
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                setShowBadge(false)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            })

            // Push notification channel
            channels.add(NotificationChannel(
                "push",
                getString(R.string.notification_channel__recos),
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            })

            // Contextual information channel
            channels.add(NotificationChannel(
                "context",
                getString(R.string.notification_channel__contextual_info),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                setShowBadge(false)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            })

            // Create channels
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannels(channels)
        }

        AnalyticsTracker.initialize(this)

        // HPCDeeplinkDispatcher must already be assigned from the component above, or this throws.
        AdjustHelper.initialize(this, HPCDeeplinkDispatcher)
        registerActivityLifecycleCallbacks(AdjustHelper.createLifecycleCallbacks())

        referrerClient = InstallReferrerClient.newBuilder(this).build()
        // The connection is asynchronous; InstallReferrerListener receives the outcome later.
        // Keeping referrerClient as a field keeps the client reachable until then.
        referrerClient.startConnection(InstallReferrerListener(this))

        registerActivityLifecycleCallbacks(AdjustHelper.createLifecycleCallbacks())
        registerActivityLifecycleCallbacks(OfflineActivityLifecycle(connectivityHandler))
    }

    companion object {

        /**
         * The cast fails with ClassCastException unless the manifest's application class is
         * SonyApp.
         */
        fun fromContext(context: Context): SonyApp {
            return context.applicationContext as SonyApp
        }
    }
}
