package com.garlemex.core.auth.api.gateway

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.databind.JsonNode
import paperparcel.PaperParcel

/**
 * A parcelable object containing the result from a Gateway request of a subset of a JsonNode
 */
@PaperParcel
data class GatewayJsonApiAuthResult(
    @JvmField val filteredNode: JsonNode
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = PaperParcelGatewayJsonApiAuthResult.CREATOR
    }

    /**
     * The generated PaperParcelGatewayJsonApiAuthResult writes the whole JsonNode. CREATOR comes
     * from the same class, so reads match writes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        PaperParcelGatewayJsonApiAuthResult.writeToParcel(this, dest, flags)
    }

    override fun describeContents() = 0
}
