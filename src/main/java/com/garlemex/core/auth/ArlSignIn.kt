package com.garlemex.core.auth

import android.os.Parcel
import app.auth.SignInMethod
import paperparcel.PaperParcel

/**
 * Sign in with an ARL.
 */
@PaperParcel
data class ArlSignIn(
        val userId : String,
        val arl : String) : SignInMethod() {
    override fun getType(): String = "arl"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The type string precedes the generated fields. The reader must take it first.
        dest.writeString(getType())
        PaperParcelArlSignIn.writeToParcel(this, dest, flags)
    }
}
