package com.garlemex.core.auth.contentproviders

import app.auth.UserSsoMapper
import app.rx.RxOptional
import auth.session.SsoContract
import com.garlemex.core.auth.UserSSO
import com.garlemex.core.legacy.commons.prefs.KeyValueStore

private const val SSO_PREFS = "sso_account"
private const val SSO_KEY = "user_sso"

/** Opens the preferences file holding the account of [SSOContentProvider]. */
class SsoStorageFactory(private val provider: SSOContentProvider) : () -> KeyValueStore {
    override fun invoke() = KeyValueStore(provider.context!!, SSO_PREFS)
}

/** Builds the contract of [SSOContentProvider] from the app's package name. */
class SsoContractProvider(private val provider: SSOContentProvider) : () -> SsoContract {
    override fun invoke() = SsoContract.forPackage(provider.context!!.packageName)
}

/** Reads the stored account; none stored gives null. */
class SsoSessionLoader(private val provider: SSOContentProvider) : () -> UserSSO? {
    override fun invoke(): UserSSO? = UserSsoMapper().fromJson(provider.prefs.getString(SSO_KEY, null))
}

/** Writes the account; null removes it. */
class SsoSaver(private val provider: SSOContentProvider) : LazyValue.Saver<UserSSO?> {
    override fun save(value: RxOptional<UserSSO?>) {
        val sso = value.value
        provider.prefs.putString(SSO_KEY, if (sso == null) null else UserSsoMapper().toJson(sso))
    }
}
