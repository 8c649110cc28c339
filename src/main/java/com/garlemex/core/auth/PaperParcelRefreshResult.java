/*
 * Writes a RefreshResult to a Parcel as three values in a fixed order. The ApiSession goes through
 * ApiSessionParcelSerializer, then the API auth result and the user auth result go through two
 * static ParcelableAdapters. The CREATOR reads them back in the same order and passes them to the
 * RefreshResult constructor. A Parcel holds no field names, and each read takes the next value
 * written. So writeToParcel and createFromParcel must always change together.
 */
package com.garlemex.core.auth;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ApiSession;
import app.auth.ApiSessionParcelSerializer;

import com.garlemex.core.auth.api.gateway.GatewayJsonApiAuthResult;
import com.garlemex.core.auth.api.gateway.GatewayJsonUserAuthResult;

import paperparcel.internal.ParcelableAdapter;
import paperparcel.TypeAdapter;

@SuppressWarnings("Convert2Diamond")
public final class PaperParcelRefreshResult {
    /**
     * Both the CREATOR and writeToParcel use this one adapter, so the field is encoded the same
     * way in both directions.
     */
    public static final TypeAdapter<GatewayJsonApiAuthResult> apiAuthResultAdapter =
            new ParcelableAdapter<GatewayJsonApiAuthResult>(null);

    public static final TypeAdapter<GatewayJsonUserAuthResult> userAuthResultAdapter =
            new ParcelableAdapter<GatewayJsonUserAuthResult>(null);

    public static final Parcelable.Creator<RefreshResult> CREATOR = new Parcelable.Creator<RefreshResult>() {
        @Override
        public RefreshResult createFromParcel(Parcel in) {
            ApiSession apiSession = ApiSessionParcelSerializer.INSTANCE.readFromParcel(in);
            GatewayJsonApiAuthResult filteredApiAuthNode = apiAuthResultAdapter.readFromParcel(in);
            GatewayJsonUserAuthResult filteredUserAuthNode = userAuthResultAdapter.readFromParcel(in);

            return new RefreshResult(apiSession, filteredApiAuthNode, filteredUserAuthNode);
        }

        @Override
        public RefreshResult[] newArray(int size) {
            return new RefreshResult[size];
        }
    };

    public static void writeToParcel(RefreshResult refreshResult, Parcel dest, int flags) {
        ApiSessionParcelSerializer.INSTANCE.writeToParcel(refreshResult.apiSession, dest, flags);
        apiAuthResultAdapter.writeToParcel(refreshResult.filteredApiAuthNode, dest, flags);
        userAuthResultAdapter.writeToParcel(refreshResult.filteredUserAuthNode, dest, flags);
    }
}
