/*
 * Carries a userId and arl as a sign-in strategy. When parcelled, it writes its "arl" type string
 * before the generated fields, so that string comes first in the parcel.
 */
package com.garlemex.core.auth

import android.os.Parcel
import app.auth.SignInStrategy
import paperparcel.PaperParcel

/**
 * Sign in with an ARL.
 */
@PaperParcel
data class ArlSignIn(
        @JvmField val userId : String,
        @JvmField val arl : String) : SignInStrategy() {
    override fun getType(): String = "arl"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(getType())
        PaperParcelArlSignIn.writeToParcel(this, dest, flags)
    }
}
