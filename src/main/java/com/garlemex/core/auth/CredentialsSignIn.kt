/*
 * Holds an email and password as a sign-in strategy of type "credentials". Parcelling writes that
 * type string ahead of the generated field data, so the string comes first in the parcel.
 */
package com.garlemex.core.auth

import android.os.Parcel
import app.auth.SignInStrategy
import paperparcel.PaperParcel

/**
 * Sign in with credentials.
 */
@PaperParcel
data class CredentialsSignIn(
        @JvmField val email : String,
        @JvmField val password: String) : SignInStrategy() {
    override fun getType(): String = "credentials"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(getType())
        PaperParcelCredentialsSignIn.writeToParcel(this, dest, flags)
    }
}
