package com.garlemex.core.auth.contentproviders

import app.auth.ApiSession
import app.auth.ApiSessionMapper2
import app.rx.RxOptional
import auth.session.SessionContract
import com.garlemex.core.legacy.commons.prefs.KeyValueStore

private const val SESSION_PREFS = "auth_session"
private const val SESSION_KEY = "api_session"

/** Opens the preferences file holding the session of [AuthContentProvider]. */
class SessionStorageFactory(private val provider: AuthContentProvider) : () -> KeyValueStore {
    override fun invoke() = KeyValueStore(provider.context!!, SESSION_PREFS)
}

/** Builds the contract of [AuthContentProvider] from the app's package name. */
class ContractProvider(private val provider: AuthContentProvider) : () -> SessionContract {
    override fun invoke() = SessionContract.forPackage(provider.context!!.packageName)
}

/** Reads the stored session; none stored gives [ApiSession.EMPTY]. */
class ApiSessionLoader(private val provider: AuthContentProvider) : () -> ApiSession {
    override fun invoke(): ApiSession = ApiSessionMapper2().fromJson(provider.prefs.getString(SESSION_KEY, null))
}

/** Writes the session and tells the observers of the session uri. */
class ApiSessionSaver(private val provider: AuthContentProvider) : LazyValue.Saver<ApiSession> {
    override fun save(value: RxOptional<ApiSession>) {
        val session = value.orElse(ApiSession.EMPTY)
        provider.prefs.putString(SESSION_KEY, ApiSessionMapper2().toJson(session))
        provider.notifyChange(provider.contract.binding)
    }
}
