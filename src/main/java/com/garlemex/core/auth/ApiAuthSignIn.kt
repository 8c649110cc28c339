/*
 * A sign-in strategy with no fields, typed "api_auth", where any two instances are equal. Its
 * parcel starts with that type string, followed by the generated field data.
 */
package com.garlemex.core.auth

import android.os.Parcel
import app.auth.SignInStrategy
import paperparcel.PaperParcel

@PaperParcel
class ApiAuthSignIn : SignInStrategy() {

    override fun getType(): String = "api_auth"

    override fun equals(other: Any?): Boolean {
        if (other is ApiAuthSignIn) {
            return true
        }
        return false
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(getType())
        PaperParcelApiAuthSignIn.writeToParcel(this, dest, flags)
    }
}
