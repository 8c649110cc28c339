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
public final class PaperParcelSignInResult {
    public static final a_2<UserSSO> userSsoAdapter =
            new c_2<UserSSO>(null);

    public static final a_2<GatewayJsonApiAuthResult> apiAuthResultAdapter =
            new c_2<GatewayJsonApiAuthResult>(null);

    public static final a_2<GatewayJsonUserAuthResult> userAuthResultAdapter =
            new c_2<GatewayJsonUserAuthResult>(null);

    public static final Parcelable.Creator<SignInResult> CREATOR = new Parcelable.Creator<SignInResult>() {
        @Override
        public SignInResult createFromParcel(Parcel in) {
            // Parcel values are read by position, so this order must mirror writeToParcel:
            // session, SSO user, API auth node, then user auth node.
            ApiSession apiSession = ApiSessionParcelSerializer.INSTANCE.read(in);
            UserSSO userSSO = userSsoAdapter.a(in);
            GatewayJsonApiAuthResult filteredApiAuthNode = apiAuthResultAdapter.a(in);
            GatewayJsonUserAuthResult filteredUserAuthNode = userAuthResultAdapter.a(in);

            return new SignInResult(apiSession, userSSO, filteredApiAuthNode, filteredUserAuthNode);
        }

        @Override
        public SignInResult[] newArray(int size) {
            return new SignInResult[size];
        }
    };

    /**
     * Keep these four writes in the same order as the reads in createFromParcel. A swap silently
     * restores the wrong fields.
     */
    public static void writeToParcel(SignInResult signInResult, Parcel dest, int flags) {
        ApiSessionParcelSerializer.INSTANCE.write(signInResult.apiSession, dest, flags);
        userSsoAdapter.a(signInResult.userSSO, dest, flags);
        apiAuthResultAdapter.a(signInResult.filteredApiAuthNode, dest, flags);
        userAuthResultAdapter.a(signInResult.filteredUserAuthNode, dest, flags);
    }
}
