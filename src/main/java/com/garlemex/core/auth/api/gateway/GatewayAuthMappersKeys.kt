/*
 * Gathers the configuration keys and user keys required by a gateway AuthResultMapper into one
 * Parcelable object. fromMappers builds it from the mapper's two lists, and the
 * PaperParcel-generated code writes and restores it.
 */
package com.garlemex.core.auth.api.gateway

import android.os.Parcel
import android.os.Parcelable
import app.auth.gateway.AuthResultMapper
import app.auth2.AuthFieldsProvider
import app.settings.keys.ConfigKey
import app.settings.keys.UserKey
import paperparcel.PaperParcel

/**
 * A parcelable object holding the [ConfigKey]s and [UserKey]s of gateway auth mappers
 */
@PaperParcel
class GatewayAuthMappersKeys(@JvmField val apiAuthKeys: List<ConfigKey>,
                                      @JvmField val userAuthKeys: List<UserKey>): Parcelable {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromMappers(gatewayAuthMappers: AuthResultMapper): GatewayAuthMappersKeys {
            // Each mapper list is treated as AuthFieldsProvider items, and their key lists are
            // joined in mapper order with duplicates kept. For example, fields [a, b] and [b] give
            // [a, b, b], and an empty mapper list gives an empty key list.
            return gatewayAuthMappers.run {
                GatewayAuthMappersKeys(
                    apiAuthKeys = (apiAuthMappers as List<AuthFieldsProvider>).map { it.requiredFields }
                        .fold(emptyList<ConfigKey>()) { keys, fields -> keys + fields },
                    userAuthKeys = (userAuthMappers as List<AuthFieldsProvider>).map { it.userFields }
                        .fold(emptyList<UserKey>()) { keys, fields -> keys + fields }
                )
            }
        }

        @JvmField
        val CREATOR = PaperParcelGatewayAuthMappersKeys.CREATOR
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        PaperParcelGatewayAuthMappersKeys.writeToParcel(this, dest, flags)
    }

    override fun describeContents() = 0
}
