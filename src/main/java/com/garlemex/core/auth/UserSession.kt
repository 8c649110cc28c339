/*
 * Bundles a user id, arl and License into a parcelable session value, with the generated
 * PaperParcelUserSession reading and writing it.
 */
package com.garlemex.core.auth

import android.os.Parcel
import android.os.Parcelable
import com.garlemex.core.auth.license.License
import paperparcel.PaperParcel

@PaperParcel
data class UserSession(
    @JvmField val userId: String,
    @JvmField val arl: String,
    @JvmField val license: License
) : Parcelable {

    init {
        // Construction throws when userId is empty, so every UserSession built through this
        // constructor has a non-empty id.
        if (userId.isEmpty()) {
            throw IllegalArgumentException("UserId cannot be empty")
        }
    }

    companion object {
        @JvmField
        val CREATOR = PaperParcelUserSession.CREATOR
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        PaperParcelUserSession.writeToParcel(this, parcel, flags)
    }

    override fun describeContents() = 0
}
