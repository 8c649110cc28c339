/*
 * Keeps one UserSSO credential available to other components through the ContentProvider
 * interface. insert parses ContentValues into a UserSSO and stores it, query returns it as a
 * cursor, and delete stores null. The store is a LazyValue built with an SsoSessionLoader and an
 * SsoSaver, both given this provider, and onCreate initializes it before requests arrive.
 * Preferences and the SsoContract are built lazily by factories on first use. Every handled uri
 * must produce match code 100 from the contract's UriMatcher.
 */
package com.garlemex.core.auth.contentproviders

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import app.auth.Logger
import auth.session.SsoContract
import com.garlemex.core.auth.UserSSO
import app.auth.UserSsoMapper
import com.garlemex.core.legacy.commons.prefs.KeyValueStore
import kotlin.LazyThreadSafetyMode.NONE

/**
 * Content provider responsible for exchanging user sso credentials
 */
class SSOContentProvider : ContentProvider() {

    private val prefsDelegate = lazy<KeyValueStore>(NONE, SsoStorageFactory(this))
    private val contractDelegate = lazy<SsoContract>(NONE, SsoContractProvider(this))

    internal val prefs by prefsDelegate
    internal val contract by contractDelegate

    private val converter = UserSsoMapper()
    private val store = LazyValue(sessionLoader = SsoSessionLoader(this), sessionSaver = SsoSaver(this))



    override fun onCreate(): Boolean {
        store.initialize()

        return true
    }

    /**
     * Stores the [UserSSO] read from the given values and returns the account uri
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        Logger.info(TAG, "insert %s", uri)

        uri ?: throw IllegalArgumentException("Uri cannot be null")
        values ?: throw IllegalArgumentException("ContentValues cannot be null")

        // An unmatched uri throws before the values are converted, so nothing is stored.
        if(contract.uriMatcher.match(uri) != 100) throw IllegalArgumentException("Unknown uri $uri")
        val sso = converter.fromContentValues(values)
        store.setValue(sso)

        // The caller gets back the contract's accountUri, not the uri it passed in.
        return contract.accountUri
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        Logger.info(TAG, "query %s", uri)

        uri ?: throw IllegalArgumentException("Uri cannot be null")
        if(contract.uriMatcher.match(uri) != 100) throw IllegalArgumentException("Unknown uri $uri")

        return converter.toCursor(store.value)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        TODO("not implemented")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        Logger.info(TAG, "delete %s", uri)

        uri ?: throw IllegalArgumentException("Uri cannot be null")

        if(contract.uriMatcher.match(uri) != 100) throw IllegalArgumentException("Unknown uri $uri")
        // Storing null clears the credential, and the count 1 is returned whether or not a value
        // was present before.
        store.setValue(null)
        return 1
    }

    override fun getType(uri: Uri): String? {
        TODO("not implemented")
    }

    private fun notifyChange(uri: Uri) {
        Logger.info(TAG, "notifying change for uri %s", uri)
        context!!.contentResolver.notifyChange(uri, null)
    }

    companion object {
        private const val TAG = "SSOContentProvider"
    }
}
