package com.draratro.immersive_audio.sal;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;

import app.talledex.store.A2dpManager;
import app.talledex.store.BrirInstaller;
import app.talledex.store.ConnectionInfo;
import app.talledex.store.ConnectionType;
import app.talledex.store.CpProgressListener;
import app.talledex.store.HrtfDownloader;
import app.talledex.store.HrtfProgressListener;
import app.talledex.store.OptimizationCallback;
import app.talledex.store.OptimizationRecord;
import app.talledex.store.OptimizationStatus;
import app.talledex.store.OptimizeUriParser;
import app.talledex.store.OptimizerPrefs;
import app.talledex.store.PlaylistEntry;
import app.talledex.store.PlaylistStore;
import app.talledex.store.PowerState;
import app.talledex.store.ResultCode;
import app.talledex.store.ServerStopper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A Service to interact with Android Immersive Audio.
 *
 * The service downloads HRTF and CP data, installs them and keeps the
 * immersive audio configuration up to date. Listeners are notified about
 * progress, results and state changes.
 */
public class SiaServerAccess extends Service {

    /** Log tag of this service. */
    public static final String TAG = "SiaServerAccess";

    /**
     * Checks if application is running on supported environment.
     *
     * @return always true.
     */
    public static boolean isSupported() {
        return true;
    }

    /** A class to bridge SiaServerAccess instance. */
    public class LocalBinder extends Binder {
        public final SiaServerAccess service = SiaServerAccess.this;
    }

    /**
     * Binder instance returned to bound clients.
     */
    public final IBinder binder = new LocalBinder();

    /**
     * Instance of OptimizeUriParser.
     * OptimizeUriParser holds the HRTF id, CP id, app name and device information.
     */
    public OptimizeUriParser serviceInfo;

    /**
     * Running optimization task, or null if none is running.
     */
    public OptimizeTask optimizationTask;

    /**
     * Downloader instance to fetch file from server.
     */
    public HrtfDownloader downloader;

    /**
     * WakeLock instance to protect CPU from going to sleep while
     * data is downloaded. The lock times out after 30 seconds.
     */
    public PowerManager.WakeLock wakeLock;

    /**
     * Monitor of the connected device.
     */
    public A2dpManager deviceMonitor;

    /**
     * BrirInstaller instance to install HRTF/CP data and write configs.
     */
    public BrirInstaller updater;

    /**
     * CP repository.
     */
    public PlaylistStore cpRepository;

    /** Type of the data currently being downloaded. */
    public enum OptimizationType {
        HRTF,
        CP
    }

    /**
     * Background task that downloads HRTF and CP data and installs them.
     */
    public static class OptimizeTask extends AsyncTask<Void, Integer, ResultCode> {

        /**
         * The reference to Service instance.
         * The reference is weak to avoid leakage.
         */
        public WeakReference<SiaServerAccess> serviceRef;

        /**
         * Constructor to initialize OptimizeTask instance.
         *
         * @param service An instance of SiaServerAccess itself.
         */
        public OptimizeTask(final SiaServerAccess service) {
            serviceRef = new WeakReference<SiaServerAccess>(service);
        }

        /**
         * Method to transform download percentage to UI percentage.
         *
         * If both HRTF and CP are requested, HRTF covers 0 to 90 and CP covers 90 to 100.
         *
         * HRTF : HRTF's percentage * 90/100
         * CP   : 90 + CP's percentage * 10/100
         *
         * If only one of them is requested, its percentage is reported unchanged.
         *
         * @param task OptimizeTask itself.
         * @param type Current download target
         * @param progress Current progress from 0 to 100.
         */
        public static void reportProgress(final OptimizeTask task,
                final OptimizationType type, final int progress) {
            final SiaServerAccess service = task.serviceRef.get();
            if (service == null) {
                return;
            }

            final OptimizeUriParser serviceInfo = service.getServiceInfo();
            if (serviceInfo.hasHrtf() && serviceInfo.hasCp()) {
                switch (type) {
                case CP:
                    // With both requested, HRTF maps to 0..90 and CP to 90..100 using integer
                    // division. For example, HRTF at 50 gives 45, CP at 50 gives 95, and HRTF at
                    // 33 gives 2970 / 100 = 29.
                    task.publishProgress(90 + (progress * 10 / 100));
                    break;
                case HRTF:
                    task.publishProgress(progress * 90 / 100);
                    break;
                }
                return;
            }
            // Neither requested means nothing is published. Only one requested means its
            // percentage passes through unchanged.
            if (!serviceInfo.hasHrtf() && !serviceInfo.hasCp()) {
                return;
            }
            task.publishProgress(progress);
        }

        @Override
        protected ResultCode doInBackground(final Void... params) {
            final SiaServerAccess service = serviceRef.get();
            if (service == null) {
                return ResultCode.INTERNAL_ERROR;
            }

            // The lock covers the downloads and the install. It is not taken when the service is
            // already gone.
            acquireWakeLockOf(service);

            final ResultCode lastError = doInBackgroundImpl();

            releaseWakeLockOf(service);

            return lastError;
        }

        /** Do everything in background. */
        private ResultCode doInBackgroundImpl() {
            ResultCode lastError = ResultCode.SUCCESS;

            final SiaServerAccess service = serviceRef.get();
            if (service == null) {
                return ResultCode.INTERNAL_ERROR;
            }
            // The temporary folder is cleared before any download starts.
            service.getUpdater().clearTmpFolder();

            // An empty id skips that download. HRTF is fetched before CP, which matches the 0..90
            // then 90..100 progress split.
            final String hrtfId = service.getServiceInfo().hrtfId;
            if (!TextUtils.isEmpty(hrtfId)) {
                lastError = service.getDownloader()
                        .downloadFile(hrtfId, "com.draratro.360ra.brir",
                                new HrtfProgressListener(this, service));
                // Cancellation is checked before the result, so a cancelled download reports
                // CANCELLED even if downloadFile also returned an error. AsyncTask does not call
                // onPostExecute for a cancelled task, so the task reference is cleared here, on
                // the background thread.
                if (isCancelled()) {
                    // notify cancellation
                    setOptimizationTask(service, null);
                    return ResultCode.CANCELLED;
                }
                if (lastError != ResultCode.SUCCESS) {
                    return lastError;
                }
            }
            // hrtf downloaded
            final String cpId = service.getServiceInfo().cpId;
            if (!TextUtils.isEmpty(cpId)) {
                lastError =
                    service.getDownloader().downloadFile(
                        cpId,
                        "com.draratro.360ra.cp.ba",
                        new CpProgressListener(this, service));
                if (isCancelled()) {
                    // notify cancellation
                    setOptimizationTask(service, null);
                    return ResultCode.CANCELLED;
                }
                if (lastError != ResultCode.SUCCESS) {
                    return lastError;
                }
            }

            // hrtf/cp downloaded, use them to update database
            lastError = service.getUpdater().prepareStandardHrtf(false);

            if (lastError == ResultCode.SUCCESS) {
                final ResultCode ret = applyCurrentCpOf(service);
                if (ret != ResultCode.SUCCESS) {
                    lastError = ret;
                }
            }
            return lastError;
        }

        @Override
        protected void onPostExecute(final ResultCode result) {
            final SiaServerAccess service = serviceRef.get();
            if (service == null) {
                return;
            }
            // Clear the task reference first: while it is set, both state getters report
            // OPTIMIZING, so updateConfig below would write configs and publish states as if the
            // optimization were still running.
            setOptimizationTask(service, null);

            if (service.getServiceInfo().hasCp()) {

                // connection type ordinals 1 and 3 become the preferred CP
                switch (service.getServiceInfo().deviceType.ordinal()) {
                case 1:
                case 3:
                    // setPreferredCp returns INVALID_ARG unless the device's entry exists with a
                    // wired type, and that result is ignored here. It also runs updateConfig
                    // itself, so the config is written twice on this path.
                    service.setPreferredCp(service.getServiceInfo().deviceId);
                    break;
                default:
                }
                // With exactly one CP in the repository, that CP becomes current. With zero or
                // several, the saved current CP is kept.
                if (cpRepositoryOf(service).count() == 1) {
                    final String name = cpRepositoryOf(service).getEntry(0).name;
                    OptimizerPrefs.saveCurrentCp(service, name);
                }
            } else {
                service.setPreferredCp(null);
                OptimizerPrefs.saveCurrentCp(service, null);
            }

            // Listeners receive onStateChanged from updateConfig before onResult.
            service.updateConfig();
            notifyResult(service, result);
        }

        @Override
        protected void onCancelled(final ResultCode result) {
            final SiaServerAccess service = serviceRef.get();
            if (service == null || service.optimizationTask != this) {
                return;
            }
            setOptimizationTask(service, null);
            service.updateConfig();
            notifyResult(service, ResultCode.CANCELLED);
        }

        @Override
        protected void onPreExecute() {
            final SiaServerAccess service = serviceRef.get();
            if (service == null) {
                return;
            }
            notifyOptimizingOf(service);
        }

        @Override
        protected void onProgressUpdate(final Integer... values) {
            final SiaServerAccess service = serviceRef.get();
            if (service == null) {
                return;
            }
            // Each publishProgress call passes exactly one value.
            notifyProgress(service, values[0]);
        }

    }

    /** Listener registered at the device monitor. */
    public final A2dpManager.StopListener deviceListener = new ServerStopper(this);

    /** Set of listeners to listen on optimization activities. */
    public final List<OptimizationCallback> listeners =
            new ArrayList<OptimizationCallback>();

    /**
     * Get an HRTF downloader.
     * @return HRTF downloader.
     */
    public HrtfDownloader getDownloader() {
        return downloader;
    }

    /**
     * Get an instance of updater.
     *
     * @return An instance of BrirInstaller
     */
    public BrirInstaller getUpdater() {
        return updater;
    }

    /**
     * Get a service info.
     * @return service info.
     */
    public OptimizeUriParser getServiceInfo() {
        return serviceInfo;
    }

    /**
     * Add a callback which is called when optimization state is changed.
     * A callback is added only once.
     *
     * @param callback Callback to listen on.
     */
    public void addListener(final OptimizationCallback callback) {
        addListenerImpl(callback);
    }

    /**
     * Real implementation of addListener.
     * @param callback Callback instance to listen on.
     */
    private void addListenerImpl(final OptimizationCallback callback) {
        // Duplicates are detected with equals, so adding the same callback twice keeps one entry.
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    /**
     * Remove a callback.
     * @param callback Callback to be removed.
     */
    public void removeListener(final OptimizationCallback callback) {
        removeListenerImpl(callback);
    }

    /**
     * Real implementation of removeListener.
     * @param callback Callback instance to be removed from set.
     */
    private void removeListenerImpl(final OptimizationCallback callback) {
        // Removing a callback that was never added has no effect.
        listeners.remove(callback);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        serviceInfo = new OptimizeUriParser();
        downloader = new HrtfDownloader(getApplicationContext());
        deviceMonitor = new A2dpManager(getApplicationContext());
        deviceMonitor.listener = deviceListener;
        updater = new BrirInstaller(getApplicationContext());
        // The repository takes the updater, so it must be created after it.
        cpRepository = new PlaylistStore(this, updater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // release all resources to get ready for GC
        if (optimizationTask != null) {
            // cancel(true) also interrupts the background thread if it is running.
            optimizationTask.cancel(true);
            optimizationTask = null;
        }
        serviceInfo = null;
        if (downloader != null) {
            downloader.context = null;
            downloader = null;
        }
        if (deviceMonitor != null) {
            // The monitor's listeners are detached before its receiver is unregistered and its
            // context cleared.
            deviceMonitor.setListener(null);
            final A2dpManager monitor = deviceMonitor;
            monitor.listener = null;
            monitor.context.unregisterReceiver(monitor.receiver);
            monitor.disconnectProxy();
            monitor.context = null;
            deviceMonitor = null;
        }
        if (cpRepository != null) {
            cpRepository.brirInstaller = null;
            cpRepository = null;
        }

        updater = null;
        listeners.clear();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return binder;
    }

    @Override
    public void onRebind(final Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public void onTaskRemoved(final Intent rootIntent) {
        // The service stops itself when the app's task is removed.
        stopSelf();
    }

    @Override
    public boolean onUnbind(final Intent intent) {
        super.onUnbind(intent);
        // Returning true makes the system call onRebind when a client binds again.
        return true;
    }

    /** Release the wake lock of the given service. */
    public static void releaseWakeLockOf(final SiaServerAccess service) {
        service.releaseWakeLock();
    }

    /** Apply the current CP of the given service. */
    public static ResultCode applyCurrentCpOf(final SiaServerAccess service) {
        return service.applyCurrentCp();
    }

    /** Get the CP repository of the given service. */
    public static PlaylistStore cpRepositoryOf(final SiaServerAccess service) {
        return service.cpRepository;
    }

    /** Notify the given service's listeners that optimization has started. */
    public static void notifyOptimizingOf(final SiaServerAccess service) {
        service.notifyOptimizing();
    }

    /** Acquire the wake lock of the given service. */
    public static void acquireWakeLockOf(final SiaServerAccess service) {
        service.acquireWakeLock();
    }

    /** Set the running optimization task of the given service. */
    public static OptimizeTask setOptimizationTask(final SiaServerAccess service,
            final OptimizeTask task) {
        service.optimizationTask = task;
        return task;
    }

    /**
     * Notify OptimizationCallback after update done.
     *
     * @param result update result
     */
    public static void notifyResult(final SiaServerAccess service, final ResultCode result) {
        for (OptimizationCallback b : service.listeners) {
            b.onResult(result);
        }
    }

    /**
     * Notify progress to all listener.
     * @param service SiaServerAccess itself
     * @param progress Progress value
     */
    public static void notifyProgress(final SiaServerAccess service, final int progress) {
        for (OptimizationCallback b : service.listeners) {
            b.onProgress(progress);
        }
    }

    /** Notify that update has been started. */
    public final void notifyOptimizing() {
        final OptimizationRecord record = new OptimizationRecord();
        record.label = serviceInfo.deviceId == null ? "" : serviceInfo.deviceId;
        // Both status fields are set to OPTIMIZING. A null device id becomes an empty label. The
        // record is delivered through onComplete.
        record.previousStatus = record.status = OptimizationStatus.OPTIMIZING;
        for (OptimizationCallback b : listeners) {
            b.onComplete(record);
        }
    }

    /**
     * Acquire a partial wake lock for at most 30 seconds.
     */
    public final void acquireWakeLock() {
        final PowerManager pm =
                (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Without a PowerManager no lock is taken, and releaseWakeLock then has nothing to
        // release.
        if (pm == null) {
            return;
        }
        wakeLock =
            pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                SiaServerAccess.class.getName());
        // Not reference counted, so a single release frees the lock however many times acquire was
        // called. Each call also replaces the field with a new lock object.
        wakeLock.setReferenceCounted(false);
        // 1000 * 30 = 30000 ms. The system releases the lock after this even if the work is still
        // running.
        wakeLock.acquire(1000 * 30);
    }

    /** Release wake lock after it is done. */
    public final void releaseWakeLock() {
        if (wakeLock != null) {
            // If the timeout has already expired, isHeld is false and the field keeps the expired
            // lock.
            if (wakeLock.isHeld()) {
                wakeLock.release();
                wakeLock = null;
            }
        }
    }

    /** Store the app name and register the downloaded CP in the repository.
     * @return Optimization result. */
    public final ResultCode applyCurrentCp() {
        ResultCode result = ResultCode.SUCCESS;
        final String appId = serviceInfo.appId;
        // app_name is stored on every call, even when no CP entry is added below.
        final SharedPreferences.Editor editor = OptimizerPrefs.getPrefs(this).edit();
        editor.putString("app_name", appId);
        editor.apply();

        // An empty device id or no requested CP returns SUCCESS without touching the repository.
        if (TextUtils.isEmpty(serviceInfo.deviceId)
            || !serviceInfo.hasCp()) {
            return result;
        }
        final PlaylistEntry current = getCurrentCp();
        final String currentName = current != null ? current.name : null;
        result =
            cpRepository.addEntry(
                serviceInfo.deviceId,
                serviceInfo.deviceType,
                currentName);

        return result;
    }

    /**
     * Set CP Optimization Mode and update the config.
     * @param mode New mode.
     */
    public void setCpOptimizationMode(final PowerState mode) {
        final SharedPreferences.Editor editor = OptimizerPrefs.getPrefs(this).edit();
        editor.putInt("cp_optimization_mode", mode.value);
        editor.apply();
        updateConfig();
    }

    /**
     * Set HRTF Optimization Mode and update the config.
     * @param mode New mode.
     */
    public void setHrtfOptimizationMode(final PowerState mode) {
        final SharedPreferences.Editor editor = OptimizerPrefs.getPrefs(this).edit();
        // This key spelling must match the one read in getHrtfOptimizationState, or the saved mode
        // will never be seen.
        editor.putInt("hrtf_optimmization_mode", mode.value);
        editor.apply();
        updateConfig();
    }

    /**
     * Get CP list that can be used to user.
     *
     * The returned list is a snapshot of the current repository.
     *
     * @return List of CPs.
     */
    public List<ConnectionInfo> getCpList() {
        final List<ConnectionInfo> connInfos =
            new ArrayList<ConnectionInfo>();
        for (int count = 0, max = cpRepository.count(); count < max; ++count) {
            final PlaylistEntry entry = cpRepository.getEntry(count);

            final ConnectionInfo conn = new ConnectionInfo();
            conn.name = entry.name;
            conn.type = entry.type;
            // The connection state is queried again for every entry.
            final boolean connected = deviceMonitor.isConnected();
            // By type ordinal: 1 is usable only while nothing is connected, 2 only when the
            // connected device has this entry's name, and 3 when nothing is connected or the name
            // matches. Any other type is disabled.
            switch (conn.type.ordinal()) {
            case 1:
                conn.enabled = !connected;
                break;
            case 2:
                conn.enabled =
                    connected
                        && TextUtils.equals(entry.name, deviceMonitor
                                .getConnectedDeviceName());
                break;
            case 3:
                conn.enabled =
                    !connected
                        || TextUtils.equals(entry.name, deviceMonitor
                                .getConnectedDeviceName());
                break;
            default:
                conn.enabled = false;
                break;
            }
            connInfos.add(conn);
        }
        return connInfos;
    }

    /** Build current optimization state for external access.
     * @return current optimization state. */
    public OptimizationRecord buildState() {
        final OptimizationRecord state = new OptimizationRecord();
        OptimizerPrefs.getPrefs(this).getString("app_name", OptimizerPrefs.NULL_VALUE);

        final PlaylistEntry currentCp = getCurrentCp();
        if (currentCp == null) {
            state.label = "";
        } else {
            state.label = currentCp.name != null ? currentCp.name : "";
        }

        // The record's two status fields carry the HRTF state in status and the CP state in
        // previousStatus.
        state.status = getHrtfOptimizationState();
        state.previousStatus = getCpOptimizationState();
        return state;
    }

    /**
     * Get the CP entry saved as current.
     * @return Current CP entry, or null.
     */
    public final PlaylistEntry getCurrentCp() {
        // If no current CP name is saved, the null name is passed to findEntry.
        return cpRepository.findEntry(OptimizerPrefs.getPrefs(this).getString("current_cp", null));
    }

    /**
     * Get current OptimizationStatus for HRTF.
     *
     * @return Current optimization state.
     */
    public final OptimizationStatus getHrtfOptimizationState() {
        // Precedence: a running task, then a missing HRTF install, then OFF mode. Only after these
        // is the connection-based state computed.
        if (optimizationTask != null) {
            return OptimizationStatus.OPTIMIZING;
        }
        if (!updater.isHrtfReady()) {
            return OptimizationStatus.NOT_OPTIMIZED;
        }
        final PowerState powerState =
            PowerState.fromValue(OptimizerPrefs
                .getPrefs(this)
                .getInt(
                    "hrtf_optimmization_mode",
                    OptimizerPrefs.DEFAULT_STATE.value));
        if (powerState == PowerState.OFF) {
            return OptimizationStatus.NOT_OPTIMIZED;
        }
        return computeOptimizationState();
    }

    /**
     * Get current OptimizationStatus for CP. While an optimization is running
     * CP is reported as being optimized.
     *
     * @return Current optimization state.
     */
    public final OptimizationStatus getCpOptimizationState() {
        // if still updating, return OPTIMIZING state
        if (optimizationTask != null) {
            return OptimizationStatus.OPTIMIZING;
        }

        // no CP available
        if (cpRepository.count() == 0) {
            return OptimizationStatus.NOT_OPTIMIZED;
        }

        // check if OFF mode is set
        final PowerState powerState =
            PowerState.fromValue(OptimizerPrefs
                .getPrefs(this)
                .getInt(
                    "cp_optimization_mode",
                    OptimizerPrefs.DEFAULT_STATE.value));
        if (powerState == PowerState.OFF) {
            return OptimizationStatus.NOT_OPTIMIZED;
        }

        // check which CP is current
        if (getCurrentCp() == null) {
            return OptimizationStatus.NOT_OPTIMIZED;
        }
        return computeOptimizationState();
    }

    /** Compute current state from the current CP and the connected device.
     * @return Current state. */
    public final OptimizationStatus computeOptimizationState() {
        final PlaylistEntry current = getCurrentCp();
        final ConnectionType currentCpType =
                current != null ? current.type : ConnectionType.NONE;

        final String currentName =
            current != null ? current.name : null;
        // Ordinal 1 is enabled only while disconnected. Ordinal 2 needs the connected device name
        // to match the current CP. Ordinal 3 is enabled when disconnected or when the names match.
        // Any other type gives NOT_OPTIMIZED.
        switch (currentCpType.ordinal()) {
        case 0:
        case 1:
            if (deviceMonitor.isConnected()) {
                return OptimizationStatus.OPTIMIZATION_DISABLED;
            }
            return OptimizationStatus.OPTIMIZATION_ENABLED;
        case 2:
            if (deviceMonitor.isConnected()) {
                return TextUtils.equals(currentName, deviceMonitor
                        .getConnectedDeviceName())
                    ? OptimizationStatus.OPTIMIZATION_ENABLED
                    : OptimizationStatus.OPTIMIZATION_DISABLED;
            }
            return OptimizationStatus.OPTIMIZATION_DISABLED;
        case 3:
            if (deviceMonitor.isConnected()) {
                return TextUtils.equals(currentName, deviceMonitor
                        .getConnectedDeviceName())
                    ? OptimizationStatus.OPTIMIZATION_ENABLED
                    : OptimizationStatus.OPTIMIZATION_DISABLED;
            }
            return OptimizationStatus.OPTIMIZATION_ENABLED;
        default:
            break;
        }
        return OptimizationStatus.NOT_OPTIMIZED;
    }

    /**
     * Set the preferred CP. Only wired CPs can be preferred.
     *
     * @param name CP name, or null to clear it.
     * @return SUCCESS, or INVALID_ARG if the CP is unknown or not wired.
     */
    public ResultCode setPreferredCp(final String name) {
        if (name != null) {
            final PlaylistEntry entry = cpRepository.findEntry(name);
            if (entry == null) {
                return ResultCode.INVALID_ARG;
            }
            final ConnectionType type = entry.type;
            // Only PASSIVE_WIRED and ACTIVE_A2DP_WIRED entries may be preferred. A null name skips
            // these checks and clears the preference.
            if (type != ConnectionType.PASSIVE_WIRED && type != ConnectionType.ACTIVE_A2DP_WIRED) {
                return ResultCode.INVALID_ARG;
            }
        }
        final SharedPreferences.Editor editor = OptimizerPrefs.getPrefs(this).edit();
        editor.putString("preferred_cp", name);
        editor.apply();
        updateConfig();
        return ResultCode.SUCCESS;
    }

    /**
     * Pick the current CP, write the HRTF and CP configs and notify listeners
     * about the new state.
     */
    public void updateConfig() {
        final boolean connected = deviceMonitor.isConnected();
        String configFileName = null;
        final PlaylistEntry entry;
        // A connected device's own entry takes precedence. The saved preferred CP is used only
        // when nothing is connected. If no entry matches, the previously saved current CP is left
        // unchanged.
        if (connected) {
            entry = cpRepository.findEntry(deviceMonitor.getConnectedDeviceName());
        } else {
            entry = cpRepository.findEntry(OptimizerPrefs.getPrefs(this).getString("preferred_cp", null));
        }
        if (entry != null) {
            OptimizerPrefs.saveCurrentCp(this, entry.name);
        }
        if (entry != null) {
            configFileName = entry.fileName;
        }
        final BrirInstaller installer = updater;
        final OptimizationStatus hrtfState = getHrtfOptimizationState();
        // Both states are read after saveCurrentCp above, so they reflect the CP chosen in this
        // call.
        final OptimizationStatus cpState = getCpOptimizationState();
        installer.writeConfig(hrtfState, "com.draratro.360ra.hrtf13.hki", null,
                "com.draratro.360ra.hrtf13.config", null, "com.draratro.360ra.hrtf13.standard.hki");

        final File dir = new File(installer.context.getFilesDir(), "com.draratro.immersive-audio/coef");
        final File cpConfig = new File(dir, "com.draratro.360ra.cp.config");
        if (configFileName == null) {
            installer.writeDefaultCpConfig(cpConfig);
        } else {
            final File source = new File(dir, configFileName);
            // The per-device config is copied only when the CP state is OPTIMIZATION_ENABLED and
            // the source file exists. Otherwise the default CP config is written, the same as when
            // no entry was found.
            if (cpState == OptimizationStatus.OPTIMIZATION_ENABLED && source.exists()) {
                try {
                    final PrintWriter writer = new PrintWriter(new BufferedWriter(
                            new OutputStreamWriter(new FileOutputStream(cpConfig), "UTF-8")));
                    installer.writePath(writer, source);
                    writer.close();
                } catch (IOException e) {
                    // a failed write is not reported
                }
            } else {
                installer.writeDefaultCpConfig(cpConfig);
            }
        }

        final OptimizationRecord state = buildState();
        for (OptimizationCallback b : listeners) {
            b.onStateChanged(state);
        }
    }

    /**
     * Cancel optimization process.
     * @return NOT_STARTED if no optimization is running, SUCCESS otherwise.
     */
    public ResultCode cancelOptimization() {
        // SUCCESS only means cancellation was requested. The reference stays set, and state stays
        // OPTIMIZING, until the background work notices the cancellation.
        if (optimizationTask == null) {
            return ResultCode.NOT_STARTED;
        }
        optimizationTask.cancel(true);
        return ResultCode.SUCCESS;
    }
}
