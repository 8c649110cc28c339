package app.asset

import android.content.Context

/** Holds the asset key it is given (storeKey, at start-up) and hands it out as bytes (loadKey, then data). */
object AssetKeyStore {

    private var key: String = ""

    @JvmField
    var data: ByteArray = ByteArray(0)

    fun storeKey(key: String) {
        this.key = key
    }

    fun loadKey(context: Context) {
        data = key.toByteArray(Charsets.UTF_8)
    }
}
