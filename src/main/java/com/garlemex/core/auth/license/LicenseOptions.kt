package com.garlemex.core.auth.license

import android.os.Parcel
import android.os.Parcelable
import app.license.StreamingGroup
import paperparcel.PaperParcel

@PaperParcel
data class LicenseOptions(
    val optionsFlags: Long,
    val audioQualities: AudioQualities,
    val soundQuality: SoundQuality,
    val radioSkips: Int,
    val streamingGroup: StreamingGroup,
    val licenseToken: String?,
    val limitedOfflinePlaylistsId: List<String>
) : Parcelable {

    /**
     * This delegates to PaperParcelLicenseOptions so the written layout matches what CREATOR reads
     * back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        PaperParcelLicenseOptions.writeToParcel(this, parcel, flags)
    }

    /**
     * Returning 0 signals that this parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<LicenseOptions> = PaperParcelLicenseOptions.CREATOR
    }
}
