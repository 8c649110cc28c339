package com.garlemex.core.auth

import android.os.Parcel
import android.os.Parcelable
import app.auth.ApiSession
import com.garlemex.core.auth.api.gateway.GatewayJsonApiAuthResult
import com.garlemex.core.auth.api.gateway.GatewayJsonUserAuthResult
import paperparcel.PaperParcel

/**
 * Contains the output of a refresh flow.
 *
 * @property apiSession the current user session.
 * @property filteredUserAuthNode the filtered user auth node, if any.
 * @property filteredApiAuthNode the filtered api auth node, if any.
 */
@PaperParcel
@ConsistentCopyVisibility
data class RefreshResult internal constructor(
        @JvmField val apiSession: ApiSession,
        @JvmField val filteredApiAuthNode: GatewayJsonApiAuthResult?,
        @JvmField val filteredUserAuthNode: GatewayJsonUserAuthResult?
) : Parcelable {
    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the generated fields are written here, with no leading type string as the sign-in
        // methods have.
        PaperParcelRefreshResult.writeToParcel(this, parcel, flags)
    }

    companion object {
        @JvmField val CREATOR = PaperParcelRefreshResult.CREATOR
    }
}
