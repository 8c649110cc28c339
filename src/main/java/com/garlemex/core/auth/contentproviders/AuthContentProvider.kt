/*
 * Serves one stored API session to other components through the ContentProvider interface. insert
 * turns ContentValues into a session and stores it, query returns the current session as a
 * MatrixCursor, and update saves an expired copy of it. Storage is a LazyValue wired to a loader
 * and a saver that receive this provider, so they can reach the lazily built prefs and contract.
 * onCreate initializes that store before any request arrives. insert, query and update check the
 * uri against the contract's UriMatcher and throw IllegalArgumentException when the code differs.
 */
package com.garlemex.core.auth.contentproviders

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import app.auth.ApiSessionMapper2
import app.auth.Logger
import auth.session.SessionContract
import com.garlemex.core.legacy.commons.prefs.KeyValueStore
import app.rx.RxOptional
import kotlin.LazyThreadSafetyMode.NONE

class AuthContentProvider : ContentProvider() {

    /**
     * With LazyThreadSafetyMode.NONE, the storage and contract are built by their factories on
     * first access, with no synchronization.
     */
    private val prefsDelegate = lazy<KeyValueStore>(NONE, SessionStorageFactory(this))
    private val contractDelegate = lazy<SessionContract>(NONE, ContractProvider(this))

    internal val prefs by prefsDelegate
    internal val contract by contractDelegate

    private val converter = ApiSessionMapper2()
    private var store = LazyValue(ApiSessionLoader(this), ApiSessionSaver(this))

    override fun onCreate(): Boolean {
        store.initialize()

        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        Logger.info(TAG, "insert %s", uri)

        uri ?: throw IllegalArgumentException("Uri cannot be null")
        values ?: throw IllegalArgumentException("ContentValues cannot be null")

        val value = contract.uriMatcher.match(uri)
        // insert and query accept only match code 100, while update requires 101, so the same uri
        // cannot serve both paths.
        if (value != 100) {
            throw IllegalArgumentException("Unknown uri $uri")
        }
        val apiSession = converter.fromContentValues(values)
        store.setValue(apiSession)

        return uri
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        Logger.info(TAG, "query %s", uri)

        uri ?: throw IllegalArgumentException("Uri cannot be null")

        val value = contract.uriMatcher.match(uri)
        if (value != 100) {
            throw IllegalArgumentException("Unknown uri $uri")
        }
        return converter.toMatrixCursor(store.value)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        Logger.info(TAG, "update %s", uri)

        uri ?: throw IllegalArgumentException("Uri cannot be null")

        val value = contract.uriMatcher.match(uri)
        if (value != 101) {
            throw IllegalArgumentException("Unknown uri $uri")
        }
        // The expired session goes straight to the saver wrapped in RxOptional, and the method
        // reports 1 row regardless of the previous state.
        val apiSession = store.value.expire()
        store.value
        store.sessionSaver.save(RxOptional.of(apiSession))
        return 1
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        TODO("not implemented")
    }

    override fun getType(uri: Uri): String? {
        TODO("not implemented")
    }

    fun notifyChange(uri: Uri) {
        Logger.info(TAG, "notifying change for uri %s", uri)
        // context!! throws if this is called before the provider is attached to a context.
        context!!.contentResolver.notifyChange(uri, null)
    }

    companion object {
        private const val TAG = "AuthContentProvider"
    }
}
