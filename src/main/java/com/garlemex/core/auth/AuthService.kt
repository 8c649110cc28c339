/*
 * A bound Android service whose binder is an AuthServiceAdapter built from the service during
 * construction. The service itself holds state for helpers: the provider functions set in init, a
 * lazily built AIDL delegate and a settable AuthApi delegate. Those helpers reach this state
 * through the companion's static getters and setter. The lifecycle callbacks only log and call
 * through to the superclass.
 */
package com.garlemex.core.auth

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.auth.AuthAidlDelegate
import app.auth.AuthProviderHolder
import app.auth.AuthRepositoryProvider
import app.auth.AuthServiceAdapter
import app.auth.HttpClientProvider
import app.auth.Logger
import app.auth.SessionStorageProvider
import app.auth.network.AuthApi
import auth.session.SessionStore
import auth.session.SsoStore
import app.timing.SystemClock2

class AuthService : Service() {
    /**
     * These three provider functions are assigned once in init and read only through the companion
     * getters.
     */
    private val signInSubject : () -> SessionStore
    private val refreshSubject : () -> SsoStore
    private val signOutSubject : () -> SystemClock2
    /**
     * Starts as null and changes only through setAuthDelegate, so getAuthDelegate can return null
     * before then.
     */
    private var authDelegate : AuthApi? = null

    /**
     * Built on first access through getDelegate, by the provider given this service, and reused
     * afterwards.
     */
    private val mDelegate : AuthAidlDelegate by lazy(AuthRepositoryProvider(this))

    private val binder: AuthServiceAdapter


    init {
        this.signInSubject = AuthProviderHolder(this)
        this.refreshSubject = SessionStorageProvider(this)
        this.signOutSubject = HttpClientProvider.INSTANCE
        this.binder = AuthServiceAdapter(this)
    }

    override fun onBind(intent: Intent): IBinder {
        Logger.info("AuthService", "onBind")
        return this.binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Logger.info("AuthService", "onUnbind")
        // Returning false means onRebind is not called when clients bind again.
        return false
    }

    override fun onDestroy() {
        Logger.info("AuthService", "onDestroy")
        super.onDestroy()
    }

    override fun onCreate() {
        Logger.info("AuthService", "onCreate")
        super.onCreate()
    }

    /**
     * JvmStatic makes these callable from Java as statics, giving outside code access to the
     * service's private state.
     */
    companion object {
        @JvmStatic
        fun getSignInSubject(service: AuthService): () -> SessionStore {
            return service.signInSubject
        }


        @JvmStatic
        fun getRefreshSubject(service: AuthService): () -> SsoStore {
            return service.refreshSubject
        }

        @JvmStatic
        fun getSignOutSubject(service: AuthService): () -> SystemClock2 {
            return service.signOutSubject
        }

        @JvmStatic
        fun getDelegate(service : AuthService) : AuthAidlDelegate = service.mDelegate


        @JvmStatic
        fun getAuthDelegate(service: AuthService): AuthApi? {
            return service.authDelegate
        }

        @JvmStatic
        fun setAuthDelegate(service: AuthService, authDelegate: AuthApi?) {
            service.authDelegate = authDelegate
        }
    }
}
