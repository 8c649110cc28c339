/*
 * Holds a license's timestamps in milliseconds, its LicenseOptions and an offer type, and can be
 * built from a Parcel or from JSON. Jackson uses LicenseSerializer and LicenseDeserializer in
 * place of its own field mapping. PaperParcel's generated PaperParcelLicense supplies Parcel
 * writing and the CREATOR.
 */
package com.garlemex.core.auth.license

import android.os.Parcel
import android.os.Parcelable
import app.license.LicenseDeserializer
import app.license.LicenseSerializer
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import paperparcel.PaperParcel

@PaperParcel
@JsonSerialize(using = LicenseSerializer::class)
@JsonDeserialize(using = LicenseDeserializer::class)
data class License(
    @JvmField val serverTimestampMs: Long,
    @JvmField val expirationTimestampMs: Long,
    @JvmField val deltaWithServerTimestampMs: Long,
    @JvmField val options: LicenseOptions,
    @JvmField val offerType: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        PaperParcelLicense.writeToParcel(this, parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<License> = PaperParcelLicense.CREATOR
    }
}
