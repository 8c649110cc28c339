/*
 * Holds the options attached to a License: a Long of flags, the per-context AudioQualities, a
 * sound quality, a radio skip count, a streaming group, an optional token and a list of playlist
 * ids. It is made Parcelable through PaperParcel's generated PaperParcelLicenseOptions.
 */
package com.garlemex.core.auth.license

import android.os.Parcel
import android.os.Parcelable
import app.license.StreamingGroup
import paperparcel.PaperParcel

@PaperParcel
data class LicenseOptions(
    @JvmField val optionsFlags: Long,
    @JvmField val audioQualities: AudioQualities,
    @JvmField val soundQuality: SoundQuality,
    @JvmField val radioSkips: Int,
    @JvmField val streamingGroup: StreamingGroup,
    @JvmField val licenseToken: String?,
    @JvmField val limitedOfflinePlaylistsId: List<String>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        PaperParcelLicenseOptions.writeToParcel(this, parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<LicenseOptions> = PaperParcelLicenseOptions.CREATOR
    }
}
