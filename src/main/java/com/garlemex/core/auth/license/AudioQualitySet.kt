/*
 * Wraps a single Int of quality flags as a Parcelable value, with parceling handed to the
 * PaperParcel-generated PaperParcelAudioQualitySet.
 */
package com.garlemex.core.auth.license

import android.os.Parcel
import android.os.Parcelable
import paperparcel.PaperParcel

@PaperParcel
data class AudioQualitySet(
    @JvmField val qualityFlags: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        PaperParcelAudioQualitySet.writeToParcel(this, parcel, flags)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<AudioQualitySet> = PaperParcelAudioQualitySet.CREATOR
    }
}
