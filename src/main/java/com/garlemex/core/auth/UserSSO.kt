/*
 * Holds a user's id, username, email and arl as an immutable value that can be passed through a
 * Parcel. The generated PaperParcelUserSSO does the parceling, and the named Jackson serializer
 * and deserializer handle JSON in both directions.
 */
package com.garlemex.core.auth

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import app.auth.UserSsoDeserializer
import app.auth.UserSsoSerializer
import paperparcel.PaperParcel

@PaperParcel
@JsonDeserialize(using = UserSsoDeserializer::class)
@JsonSerialize(using = UserSsoSerializer::class)
data class UserSSO(
    @JvmField val userId: String,
    @JvmField val username: String,
    @JvmField val email: String,
    @JvmField val arl: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = PaperParcelUserSSO.CREATOR
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        PaperParcelUserSSO.writeToParcel(this, dest, flags)
    }

    override fun describeContents() = 0
}
