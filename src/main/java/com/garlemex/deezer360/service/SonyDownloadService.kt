/*
 * Runs a bindable download service that starts an optimization task for a track and reports its
 * progress through foreground notifications. Clients bind, get the instance through LocalBinder
 * and call startDownload, which checks the request and either launches the task or returns the
 * reason it did not start. The service passes itself, as its own OptimizationCallback, to
 * addListener in onCreate, and each progress, completion and result callback replaces the single
 * foreground notification through showNotification.
 */
package com.garlemex.deezer360.service

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Binder
import android.os.IBinder
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import app.talledex.store.ConnectionType
import app.talledex.store.OptimizationCallback
import app.talledex.store.OptimizationRecord
import app.talledex.store.ResultCode
import com.app.base.notification.ServiceNotification
import com.garlemex.deezer360.R
import com.draratro.immersive_audio.sal.SiaServerAccess

class SonyDownloadService : SiaServerAccess(), OptimizationCallback {
    /**
     * One binder per service instance, returned to every client from onBind.
     */
    private val binder2 = LocalBinder()

    /**
     * Class for binding purpose.
     */
    inner class LocalBinder : Binder() {
        // Hands clients in the same process the service object itself, so they can call
        // startDownload on it directly.
        fun getService(): SonyDownloadService = this@SonyDownloadService
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SonyDownloadService::class.java)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder2
    }

    override fun onCreate() {
        super.onCreate()
        addListener(this)
    }

    override fun onDestroy() {
        // Removes the notification and leaves foreground state before the base class tears down.
        stopForeground(true)
        super.onDestroy()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        super.onUnbind(intent)
        // We want to be able to call bind() on this service again, return true to say so
        return true
    }

    fun startDownload(trackId: String?): ResultCode {
        SiaServerAccess.isSupported()

        val resultCode: ResultCode

        // Checks run in order and the first match wins: a running task, an unparsable track id,
        // missing ids, then no connection. With no appId set, for example, the result is
        // INVALID_ARG even when the device is offline.
        when {
            this.optimizationTask != null -> {
                resultCode = ResultCode.OPTIMIZING
            }
            !this.serviceInfo.parseUri(trackId) -> {
                resultCode = ResultCode.NOT_STARTED
            }
            // Reads as: no appId, or hasCp together with either no deviceId or a device type of
            // NONE. A set appId with hasCp false passes whatever the device fields hold.
            TextUtils.isEmpty(this.serviceInfo.appId) || this.serviceInfo.hasCp() && (TextUtils.isEmpty(this.serviceInfo.deviceId) || this.serviceInfo.deviceType == ConnectionType.NONE) -> {
                resultCode = ResultCode.INVALID_ARG
            }
            (this.downloader.context.getSystemService("connectivity") as ConnectivityManager?)?.activeNetworkInfo?.isConnected != true -> {
                resultCode = ResultCode.NETWORK_OFFLINE
            }
            else -> {
                // The task is stored before it runs, so a second call while it is set returns
                // OPTIMIZING instead of starting another one.
                this.optimizationTask = SiaServerAccess.OptimizeTask(this)
                this.optimizationTask!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                resultCode = ResultCode.SUCCESS
            }
        }
        if (resultCode != ResultCode.SUCCESS) {
            this.updateConfig()
        }

        // SUCCESS, OPTIMIZING and NOT_STARTED leave foreground state; INVALID_ARG, NETWORK_OFFLINE
        // and any other code show the error notification, which puts the service into the
        // foreground.
        when (resultCode) {
            ResultCode.SUCCESS, ResultCode.OPTIMIZING, ResultCode.NOT_STARTED -> {
                stopForegroundService()
            }
            else -> {
                showErrorNotification()
            }
        }

        return resultCode
    }

    fun stopForegroundService() { stopForeground(true) }

    fun showErrorNotification() {
        val notification: NotificationCompat.Builder = NotificationCompat.Builder(baseContext, "context")
        notification.setContentText("An error has occurred while downloading")
        // A maximum of zero with indeterminate false hides the progress bar.
        notification.setProgress(0, 0, false)
        notification.setOngoing(true)
        notification.setSmallIcon(R.drawable.notification_icon_background)
        showNotification(notification)
    }

    override fun onResult(result: ResultCode?) {
        // A null result is treated the same as a failure.
        if (result != ResultCode.SUCCESS) {
            showErrorNotification()
            return
        }

        val notification: NotificationCompat.Builder = NotificationCompat.Builder(baseContext, "context")
        notification.setContentText("Download complete")
        notification.setProgress(0, 0, false)
        notification.setOngoing(true)
        notification.setSmallIcon(R.drawable.notification_icon_background)
        showNotification(notification)
    }

    override fun onComplete(record: OptimizationRecord?) {
        val notification = NotificationCompat.Builder(baseContext, "context")
        notification.setContentText("Starting files download...")
        // Shows a determinate bar at 0 of 100 while the file download begins.
        notification.setProgress(100, 0, false)
        notification.setOngoing(true)
        notification.setSmallIcon(R.drawable.notification_icon_background)
        showNotification(notification)
    }

    override fun onProgress(progress: Int) {
        val notification = NotificationCompat.Builder(baseContext, "context")
        notification.setContentText("Downloading...")
        // progress is drawn against a maximum of 100, so a value of 40 fills 40 percent of the
        // bar.
        notification.setProgress(100, progress, false)
        notification.setOngoing(true)
        notification.setSmallIcon(R.drawable.notification_icon_background)
        showNotification(notification)
    }

    override fun onStateChanged(record: OptimizationRecord?) {
        // Nothing to do on state changes
    }

    /**
     * Shows the notification.
     * @param notification notification to be shown
     */
    fun showNotification(notification: NotificationCompat.Builder?) {
        // Every notification uses the same id, so each call replaces the previous one and keeps
        // the service in the foreground; a null builder throws here.
        startForeground(ServiceNotification.SonyDownloadService.notificationId, notification!!.build())
    }
}
