/*
 * Writes a SignInResult to a Parcel as four values. The ApiSession goes through
 * ApiSessionParcelSerializer, then the UserSSO, the API auth result and the user auth result go
 * through static ParcelableAdapters. createFromParcel reads them in exactly the order
 * writeToParcel writes them and hands them to the SignInResult constructor. The Parcel is read by
 * position, so adding or reordering a field needs the same change on both sides.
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
public final class PaperParcelSignInResult {
    /**
     * This adapter is static, so a single instance serves every read and write of the userSSO
     * field.
     */
    public static final TypeAdapter<UserSSO> userSsoAdapter =
            new ParcelableAdapter<UserSSO>(null);

    public static final TypeAdapter<GatewayJsonApiAuthResult> apiAuthResultAdapter =
            new ParcelableAdapter<GatewayJsonApiAuthResult>(null);

    public static final TypeAdapter<GatewayJsonUserAuthResult> userAuthResultAdapter =
            new ParcelableAdapter<GatewayJsonUserAuthResult>(null);

    public static final Parcelable.Creator<SignInResult> CREATOR = new Parcelable.Creator<SignInResult>() {
        @Override
        public SignInResult createFromParcel(Parcel in) {
            ApiSession apiSession = ApiSessionParcelSerializer.INSTANCE.readFromParcel(in);
            UserSSO userSSO = userSsoAdapter.readFromParcel(in);
            GatewayJsonApiAuthResult filteredApiAuthNode = apiAuthResultAdapter.readFromParcel(in);
            GatewayJsonUserAuthResult filteredUserAuthNode = userAuthResultAdapter.readFromParcel(in);

            return new SignInResult(apiSession, userSSO, filteredApiAuthNode, filteredUserAuthNode);
        }

        @Override
        public SignInResult[] newArray(int size) {
            return new SignInResult[size];
        }
    };

    public static void writeToParcel(SignInResult signInResult, Parcel dest, int flags) {
        ApiSessionParcelSerializer.INSTANCE.writeToParcel(signInResult.apiSession, dest, flags);
        // The UserSSO goes second, between the session and the two auth results. createFromParcel
        // reads it at the same position.
        userSsoAdapter.writeToParcel(signInResult.userSSO, dest, flags);
        apiAuthResultAdapter.writeToParcel(signInResult.filteredApiAuthNode, dest, flags);
        userAuthResultAdapter.writeToParcel(signInResult.filteredUserAuthNode, dest, flags);
    }
}
