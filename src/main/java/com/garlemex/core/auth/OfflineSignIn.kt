/*
 * A sign-in strategy with no fields, of type "offline", where every OfflineSignIn equals every
 * other. Its parcel starts with the type string, followed by the generated field data.
 */
package com.garlemex.core.auth

import android.os.Parcel
import app.auth.SignInStrategy
import paperparcel.PaperParcel

/**
 * Sign in to offline capabilities.
 */
@PaperParcel
class OfflineSignIn : SignInStrategy() {
    override fun equals(other: Any?): Boolean {
        if (other is OfflineSignIn) {
            return true
        }
        return false
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(getType())
        PaperParcelOfflineSignIn.writeToParcel(this, dest, flags)
    }

    override fun getType(): String = "offline"
}
