package com.garlemex.core.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlemex.core.auth.license.License;

import l.a.c_2;
import l.a.f_2;
import l.a_2;

@SuppressWarnings("Convert2Diamond")
public final class PaperParcelUserSession {
    public static final a_2<License> licenseAdapter = new c_2<License>(null);

    public static final Parcelable.Creator<UserSession> CREATOR = new Parcelable.Creator<UserSession>() {
        @Override
        public UserSession createFromParcel(Parcel in) {
            // Read order mirrors writeToParcel: userId, then arl, then the license through
            // licenseAdapter. Parcel data is positional, so both sides change together.
            String userId = f_2.a.a(in);
            String arl = f_2.a.a(in);
            License license = licenseAdapter.a(in);

            return new UserSession(userId, arl, license);
        }

        @Override
        public UserSession[] newArray(int size) {
            return new UserSession[size];
        }
    };

    public static void writeToParcel(UserSession userSession, Parcel dest, int flags) {
        f_2.a.a(userSession.userId, dest, flags);
        f_2.a.a(userSession.arl, dest, flags);
        licenseAdapter.a(userSession.license, dest, flags);
    }
}
