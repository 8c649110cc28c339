/*
 * Shows the storage settings screen: a toolbar and a RecyclerView whose LegoAdapter shows bricks
 * built by StorageSettingsBricks. onCreate fills the list once with bricks built from null. Each
 * onStart registers the activity with the "smart" cache and starts loading the free-space figures.
 * onStop cancels that load and unregisters the activity, so the two calls must stay paired. Brick
 * taps come back through onAction.
 */
package com.garlemex.deezer360.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DefaultItemAnimator
import dagger.android.AndroidInjection
import app.brick.cards.BrickActionListener
import app.player.legos.AppSettingsUpdateConsumer
import app.player.legos.ExceptionLogger
import app.player.legos.StorageSettingsBricks
import app.player.legos.StorageSizeCombiner
import app.deeplink.StorageStatsKt as StorageUtils
import app.download.CacheManager
import app.download.DiskCache
import app.download.MediaInfo
import com.garlemex.deezer360.R
import com.garlemex.uikit.lego.LegoAdapter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

class AppSettingsActivity: AppCompatActivity(), BrickActionListener, DiskCache.CacheListener {
    private val presenter: StorageSettingsBricks = StorageSettingsBricks(this, this)
    private val adapter: LegoAdapter = LegoAdapter(this)
    /**
     * Holds only the storage-size load. It is cleared in onStop rather than disposed, so the same
     * container accepts a new subscription on the next onStart.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()


    // C O M P A N I O N
    // =================
    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, AppSettingsActivity::class.java)
        }

        // Static accessor that lets Java callers holding only the activity reach its private
        // adapter.
        @JvmStatic
        fun getAdapter(activity: AppSettingsActivity) = activity.adapter

        @JvmStatic
        fun getPresenter(activity: AppSettingsActivity) = activity.presenter
    }

    // O V E R R I D E S
    // =================
    override fun onCreate(savedInstanceState: Bundle?) {
        // dagger.android needs injection before super.onCreate, so fragments restored by super can
        // already use injected members.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // prepare UI
        setContentView(R.layout.activity_base_toolbar_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.dz_legacy_settings_v2_app))

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // 1 is the value of LinearLayoutManager.VERTICAL, so this keeps the orientation given to
        // the constructor.
        layoutManager.setOrientation(1)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            this.layoutManager = layoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = this@AppSettingsActivity.adapter
        }

        // init lego list
        adapter.submitData(presenter.createStorageBricks(null))
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            // the home button acts as the back button
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // CacheManager is read only after it reports initialization. The safe calls skip
        // registration when the cache or its item list is null.
        if (CacheManager.initialized) {
            CacheManager.getCache("smart")?.items?.add(this)
        }
        // start loading the storage space
        loadStorageSizes()
    }

    override fun onStop() {
        // Cancelling first means a load still in flight cannot reach the consumer after the screen
        // has stopped.
        disposables.clear()
        if (CacheManager.initialized) {
            CacheManager.getCache("smart")?.items?.remove(this)
        }
        super.onStop()
    }

    override fun onAction(id: String, value: Any?) {
        when(id) {
            "BRICK_ID_CLEAR_STORAGE" -> {
                // clears the smart cache, which stays registered; this screen's list is not
                // refreshed here.
                CacheManager.clearSmartCache()
            }
        }
    }

    override fun onItemChanged(mediaInfo: MediaInfo?) {
        // nothing to do
    }

    // P R I V A T E
    // =============

    // loads the free external space and the free cache size together and
    // pushes both to the lego adapter
    private fun loadStorageSizes() {
        // zip emits only after both Singles succeed, passing both Long values through
        // StorageSizeCombiner. If either source fails, ExceptionLogger receives the error and the
        // list keeps its last values.
        Single.zip(StorageUtils.getExternalFreeSpaceMb(), StorageUtils.getFreeCacheMb(),
                StorageSizeCombiner.instance as BiFunction<Long, Long, Pair<Long, Long>>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AppSettingsUpdateConsumer<Pair<Long, Long>>(this), ExceptionLogger.instance)
            .addTo(disposables)
    }
}
