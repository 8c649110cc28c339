/*
 * Exposes a connection to the bound AuthService as an Observable. Each subscription binds anew,
 * emits the AuthAidl built from the binder on connect, and completes on disconnect. On disposal it
 * runs ServiceUnbinder for that connection.
 */
package app.auth

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.garlemex.core.auth.AuthService
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposables

/**
 * The default aidlFactory asserts that the mapper's result is non-null, so a null mapping throws
 * NullPointerException inside onServiceConnected.
 */
class BoundAuthService @JvmOverloads internal constructor(
        val appContext: Context,
        private val aidlFactory: (IBinder) -> AuthAidl = { binder -> AuthAidlBinderMapper.INSTANCE.invoke(binder)!! }
) : ObservableOnSubscribe<AuthAidl> {

    override fun subscribe(emitter: ObservableEmitter<AuthAidl>) {

        val connection = AuthServiceConnection(emitter, aidlFactory)

        // Registered before binding, so the unbind action also runs when a failed bind ends the
        // emitter with onError.
        emitter.setDisposable(Disposables.fromAction(ServiceUnbinder(this, connection)))

        try {
            if (!appContext.bindService(Intent(appContext, AuthService::class.java), connection, Context.BIND_AUTO_CREATE)) {
                Logger.info(TAG, "Failed to bind to the auth service, dunno why")
                emitter.onError(IllegalStateException("Failed to bind to auth service"))
            }
        } catch (e: Exception) {
            emitter.onError(e)
        }

    }

    class AuthServiceConnection constructor(
            private val emitter: ObservableEmitter<in AuthAidl>,
            private val aidlFactory: (IBinder) -> AuthAidl
    ) : ServiceConnection {

        override fun onServiceDisconnected(name: ComponentName?) {
            Logger.info(TAG, "Service disconnected")
            // Completing disposes the emitter, so a later reconnect emits nothing through this
            // connection.
            if (!emitter.isDisposed)
                emitter.onComplete()
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Logger.info(TAG, "Service connected")
            if (!emitter.isDisposed) {
                if (service == null)
                    emitter.onError(NullPointerException("Found null service: failed to connect"))
                else
                    emitter.onNext(aidlFactory(service))
            }
        }

    }

    companion object {

        const private val TAG = "RxBoundService"

        fun create(context: Context): Observable<AuthAidl> {
            // The application context is kept so the subscription does not hold an activity
            // context, and defer builds a new BoundAuthService for each subscriber.
            val appContext = context.applicationContext
            return Observable.defer {
                Observable.create(BoundAuthService(appContext))
            }
        }

    }
}
