/*
 * Groups five AudioQualitySet values, one for each download or streaming context. It is Parcelable
 * so it can cross Android Parcels, and PaperParcel's generated PaperParcelAudioQualities does the
 * writing and reading.
 */
package com.garlemex.core.auth.license

import android.os.Parcel
import android.os.Parcelable
import paperparcel.PaperParcel

@PaperParcel
data class AudioQualities(
    @JvmField val mobileDownload: AudioQualitySet,
    @JvmField val mobileStreaming: AudioQualitySet,
    @JvmField val wifiDownload: AudioQualitySet,
    @JvmField val wifiStreaming: AudioQualitySet,
    @JvmField val connectedDeviceStreaming: AudioQualitySet
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        PaperParcelAudioQualities.writeToParcel(this, parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<AudioQualities> = PaperParcelAudioQualities.CREATOR
    }
}
