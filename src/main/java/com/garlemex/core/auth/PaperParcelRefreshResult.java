package com.garlemex.core.auth;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ApiSession;
import app.auth.ApiSessionParcelSerializer;

import com.garlemex.core.auth.api.gateway.GatewayJsonApiAuthResult;
import com.garlemex.core.auth.api.gateway.GatewayJsonUserAuthResult;

import l.a.c_2;
import l.a_2;

@SuppressWarnings("Convert2Diamond")
public final class PaperParcelRefreshResult {
    public static final a_2<GatewayJsonApiAuthResult> apiAuthResultAdapter =
            new c_2<GatewayJsonApiAuthResult>(null);

    public static final a_2<GatewayJsonUserAuthResult> userAuthResultAdapter =
            new c_2<GatewayJsonUserAuthResult>(null);

    public static final Parcelable.Creator<RefreshResult> CREATOR = new Parcelable.Creator<RefreshResult>() {
        @Override
        public RefreshResult createFromParcel(Parcel in) {
            // Parcel values are read by position, so this order must mirror writeToParcel:
            // session, API auth node, then user auth node.
            ApiSession apiSession = ApiSessionParcelSerializer.INSTANCE.read(in);
            GatewayJsonApiAuthResult filteredApiAuthNode = apiAuthResultAdapter.a(in);
            GatewayJsonUserAuthResult filteredUserAuthNode = userAuthResultAdapter.a(in);

            return new RefreshResult(apiSession, filteredApiAuthNode, filteredUserAuthNode);
        }

        @Override
        public RefreshResult[] newArray(int size) {
            return new RefreshResult[size];
        }
    };

    /**
     * Keep this write order in step with createFromParcel. Any added field goes in the same
     * position on both sides.
     */
    public static void writeToParcel(RefreshResult refreshResult, Parcel dest, int flags) {
        ApiSessionParcelSerializer.INSTANCE.write(refreshResult.apiSession, dest, flags);
        apiAuthResultAdapter.a(refreshResult.filteredApiAuthNode, dest, flags);
        userAuthResultAdapter.a(refreshResult.filteredUserAuthNode, dest, flags);
    }
}
