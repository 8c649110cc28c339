package com.garlemex.deezer360.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DefaultItemAnimator
import dagger.android.AndroidInjection
import app.content.ContentRepository
import app.ui.dialog.HeadsetBottomSheet
import app.player.controller.MockedPlayerController
import app.player.legos.AudioPresetNameConsumer
import app.player.legos.AudioPresetRefreshConsumer
import app.player.legos.AudioPresetSaveRunnable
import app.player.legos.AudioSettingsTags
import app.player.legos.ErrorStackPrinter
import app.player.legos.SiaServiceConnection
import app.player.legos.SonyLegoMapper
import app.player.legos.StackTracePrinter
import app.dynamicpage.model.AudioPreset
import app.dynamicpage.model.AudioSettings
import app.auth2.PreferencesStore
import com.garlemex.deezer360.R
import com.garlemex.deezer360.sony_onboarding.SonyOnBoardingActivity
import com.garlemex.uikit.lego.LegoAdapter
import com.draratro.immersive_audio.sal.SiaServerAccess
import app.talledex.store.OptimizationCallback
import app.talledex.store.OptimizationRecord
import app.talledex.store.PowerState
import app.talledex.store.ResultCode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

class AudioSettingsActivity : AppCompatActivity(),
                              SonyLegoMapper.SonyLegoCallbacks, // actions of the bricks in the list
                              OptimizationCallback, // used to process updates from the Sia service
                              HeadsetBottomSheet.ValueChangedListener { // assigns Sia CPs
    // D E P E N D E N C I E S
    // =======================
    @Inject
    lateinit var authSession: PreferencesStore

    @Inject
    lateinit var coreAPIManager: ContentRepository

    @Inject
    lateinit var mockedPlayerController: MockedPlayerController

    private val presenter = SonyLegoMapper(this)
    private val adapter = LegoAdapter(this)
    private val disposables = CompositeDisposable()
    private val serviceConnection = SiaServiceConnection(this)

    // bottom sheet to choose a CP when more than one is enabled
    private var headphoneDialog: HeadsetBottomSheet? = null

    // set while the Sia service is bound, cleared in `onDestroy`
    internal var siaServerAccess: SiaServerAccess? = null

    // audio settings of the user, taken from the authentication session in `onCreate`
    private var selectedSettings: AudioSettings? = null

    // B R I D G E > S O N Y  L E G O  M A P P E R
    // ===========================================
    companion object {
        // shows the given headphone in the list
        @JvmStatic
        fun applyState(activity: AudioSettingsActivity, headphone: OptimizationRecord?) {
            activity.presenter.headphone = headphone
            // Builds from selectedSettings, the session copy read in onCreate, not from settings
            // fetched later.
            activity.adapter.submitData(activity.presenter.transform(activity.selectedSettings))
        }

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, AudioSettingsActivity::class.java)
        }

        @JvmStatic
        fun getSelectedSettings(activity: AudioSettingsActivity) = activity.selectedSettings

        @JvmStatic
        fun getAdapter(activity: AudioSettingsActivity) = activity.adapter

        @JvmStatic
        fun getPresenter(activity: AudioSettingsActivity) = activity.presenter

        @JvmStatic
        fun getSiaServerAccess(activity: AudioSettingsActivity) = activity.siaServerAccess

        @JvmStatic
        fun setSiaServerAccess(activity: AudioSettingsActivity, siaServerAccess: SiaServerAccess?) {
            activity.siaServerAccess = siaServerAccess
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // prepare UI
        setContentView(R.layout.activity_base_toolbar_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.dz_legacy_option_equalizer_title))

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        layoutManager.setOrientation(1)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            this.layoutManager = layoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = this@AudioSettingsActivity.adapter
        }

        // Must be read before the subscription below. Its completion callback lists these session
        // settings, while a fetched value is listed through the success callback.
        selectedSettings = authSession.loadUserAuthData().audioSettings

        // show the selected settings once they are loaded
        val aliveSubscription = coreAPIManager.getSelectedSettings()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AudioPresetRefreshConsumer<String>(this),
                StackTracePrinter.instance,
                AudioPresetSaveRunnable(this))
        aliveSubscription.addTo(disposables)
        // try to bind sia eagerly
        bindService(Intent(this, SiaServerAccess::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the bind in onCreate, so the service stays bound across stop and start.
        // Clearing the field makes later handlers see no service.
        unbindService(serviceConnection)
        siaServerAccess = null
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

    override fun onStop() {
        disposables.clear()
        // The listener is detached before the dismissal, so a sheet left over after stop no longer
        // calls onValueChanged.
        headphoneDialog?.valueChangedListener = null
        headphoneDialog?.dismiss()
        super.onStop()
    }

    override fun onAction(id:String, value: Any?) {
        when(id) {
            "BRICK_ID_SONY_HEAD_PHONE" -> {
                // Only enabled CPs count, and a missing service or list counts as none. For
                // example, 3 CPs with 2 enabled open the sheet with 2 names; 1 enabled, or no
                // service, resets the player and goes to onboarding.
                val cps = siaServerAccess?.cpList?.filter { info -> info.enabled }.orEmpty()
                if (cps.size > 1) {
                    val names = cps.map { it.name }
                    headphoneDialog = HeadsetBottomSheet.newInstance(names)
                    headphoneDialog?.valueChangedListener = this
                    headphoneDialog?.show(supportFragmentManager, AudioSettingsTags.dialogTag)
                } else {
                    // reset the player and restart the onboarding in a new task
                    mockedPlayerController.resetPlayer()
                    // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with
                    // FLAG_ACTIVITY_NEW_TASK. Together they drop this activity and the rest of its
                    // task.
                    val intent = SonyOnBoardingActivity.createIntent(this)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
        }
    }

    // given the selected preset, update the backend user settings to match the
    // one selected in the UI
    override fun onPresetSelected(item: AudioPreset, previous: Boolean) {
        // nothing is sent when `previous` is set
        if (!previous) {
            // On success the list is rebuilt from selectedSettings, which this call does not
            // change.
            coreAPIManager.settingsRepository.savePreset(item)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AudioPresetNameConsumer<String>(this), ErrorStackPrinter.instance)
                .addTo(disposables)
        }
    }

    // listens to changes of the selected CP; make the Sia server access
    // switch the preferred CP and close the current bottom sheet
    override fun onValueChanged(id: String, value: String) {
        value?.run {
            siaServerAccess?.setPreferredCp(value)
            headphoneDialog?.dismiss()
        }
    }

    // toggle the optimisation modes of the Sia server access instance, if any
    override fun onOptimizationChanged(id: String, value: Boolean) {
        // Both modes always switch together; without a bound service the change is dropped.
        siaServerAccess?.run {
            if (value) {
                setHrtfOptimizationMode(PowerState.ON)
                setCpOptimizationMode(PowerState.ON)
            } else {
                setHrtfOptimizationMode(PowerState.OFF)
                setCpOptimizationMode(PowerState.OFF)
            }
        }
    }

    // O P T I M I S A T I O N  C A L L B A C K
    // ========================================
    override fun onProgress(percentage:Int) {}

    override fun onComplete(record: OptimizationRecord?) {
        // Same update as applyState: the record replaces the shown headphone, and the list is
        // rebuilt with the session settings.
        presenter.headphone = record
        adapter.submitData(presenter.transform(selectedSettings))
    }

    override fun onStateChanged(record: OptimizationRecord?) {
    }

    override fun onResult(result: ResultCode?) {
    }
}
