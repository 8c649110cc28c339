package com.garlemex.deezer360.service

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Binder
import android.os.IBinder
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import app.talledex.store.l_2
import app.talledex.store.m
import app.talledex.store.p
import app.talledex.store.t
import com.app.base.notification.ServiceNotification
import com.garlemex.deezer360.R
import com.draratro.immersive_audio.sal.SiaServerAccess

class SonyDownloadService : SiaServerAccess(), t {
    private val binder2 = LocalBinder()

    /**
     * Class for binding purpose.
     */
    inner class LocalBinder : Binder()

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
        a(this)
    }

    override fun onDestroy() {
        stopForeground(true)
        super.onDestroy()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        super.onUnbind(intent)
        // We want to be able to call bind() on this service again, return true to say so
        return true
    }

    /**
     * Checks run in order and the first match wins: a running task gives OPTIMIZING, a rejected
     * trackId gives NOT_STARTED, missing parameters give INVALID_ARG, no connection gives
     * NETWORK_OFFLINE, and otherwise the task starts.
     */
    fun startDownload(trackId: String?): p {
        SiaServerAccess.l()

        val resultCode: p

        when {
            this.d != null -> {
                resultCode = p.OPTIMIZING
            }
            !this.c_4.a(trackId) -> {
                resultCode = p.NOT_STARTED
            }
            TextUtils.isEmpty(this.c_4.d) || this.c_4.a() && (TextUtils.isEmpty(this.c_4.e) || this.c_4.f == l_2.NONE) -> {
                resultCode = p.INVALID_ARG
            }
            (this.e.c_4.getSystemService("connectivity") as ConnectivityManager?)?.activeNetworkInfo?.isConnected != true -> {
                resultCode = p.NETWORK_OFFLINE
            }
            else -> {
                // d is assigned before execution, so a second call while the task runs returns
                // OPTIMIZING.
                this.d = SiaServerAccess.c_2(this)
                // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of
                // waiting on the serial default.
                this.d!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                resultCode = p.SUCCESS
            }
        }
        if (resultCode != p.SUCCESS) {
            this.p()
        }

        // OPTIMIZING and NOT_STARTED leave the foreground quietly. INVALID_ARG and NETWORK_OFFLINE
        // show the error notification.
        when (resultCode) {
            p.SUCCESS, p.OPTIMIZING, p.NOT_STARTED -> {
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
        // A maximum and progress of zero hide the progress bar.
        notification.setProgress(0, 0, false)
        notification.setOngoing(true)
        notification.setSmallIcon(R.drawable.notification_icon_background)
        showNotification(notification)
    }

    /**
     * Any result other than SUCCESS, including null, shows the error notification.
     */
    override fun a(result: p?) {
        if (result != p.SUCCESS) {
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

    override fun b(record: m?) {
        val notification = NotificationCompat.Builder(baseContext, "context")
        notification.setContentText("Starting files download...")
        notification.setProgress(100, 0, false)
        notification.setOngoing(true)
        notification.setSmallIcon(R.drawable.notification_icon_background)
        showNotification(notification)
    }

    override fun a(progress: Int) {
        val notification = NotificationCompat.Builder(baseContext, "context")
        notification.setContentText("Downloading...")
        // The progress value is read against a maximum of 100.
        notification.setProgress(100, progress, false)
        notification.setOngoing(true)
        notification.setSmallIcon(R.drawable.notification_icon_background)
        showNotification(notification)
    }

    override fun a(record: m?) {
        // Nothing to do on state changes
    }

    /**
     * Shows the notification.
     * @param notification notification to be shown
     */
    fun showNotification(notification: NotificationCompat.Builder?) {
        // Every notification uses the same id, so each call replaces the previous one. A null
        // builder throws.
        startForeground(ServiceNotification.SonyDownloadService.notificationId, notification!!.build())
    }
}
