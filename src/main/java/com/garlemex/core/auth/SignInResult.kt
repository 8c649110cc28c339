package com.garlemex.core.auth

import android.os.Parcel
import android.os.Parcelable
import app.auth.ApiSession
import com.garlemex.core.auth.api.gateway.GatewayJsonApiAuthResult
import com.garlemex.core.auth.api.gateway.GatewayJsonUserAuthResult
import paperparcel.PaperParcel

/**
 * Contains the output of a sign in flow.
 *
 * @property apiSession the current user session.
 * @property userSSO the sso user if any.
 * @property filteredUserAuthNode the filtered user auth node, if any.
 * @property filteredApiAuthNode the filtered api auth node, if any.
 */
@PaperParcel
@ConsistentCopyVisibility
data class SignInResult internal constructor(
        @JvmField val apiSession: ApiSession,
        @JvmField val userSSO: UserSSO?,
        @JvmField val filteredApiAuthNode: GatewayJsonApiAuthResult?,
        @JvmField val filteredUserAuthNode: GatewayJsonUserAuthResult?
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The generated writer handles the nullable userSSO and auth nodes. No type prefix is written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        PaperParcelSignInResult.writeToParcel(this, parcel, flags)
    }

    companion object {
        @JvmField val CREATOR = PaperParcelSignInResult.CREATOR
    }
}
