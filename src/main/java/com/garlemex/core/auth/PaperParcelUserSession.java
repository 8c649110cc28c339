/*
 * Writes a UserSession to a Parcel as two strings, userId then arl, followed by its License
 * through a static ParcelableAdapter. createFromParcel reads the same three values in the same
 * order and passes them to the UserSession constructor. The two methods must therefore change
 * together.
 */
package com.garlemex.core.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlemex.core.auth.license.License;

import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.TypeAdapter;

@SuppressWarnings("Convert2Diamond")
public final class PaperParcelUserSession {
    /**
     * One static adapter handles the license for both writing and reading, which keeps its
     * encoding consistent.
     */
    public static final TypeAdapter<License> licenseAdapter = new ParcelableAdapter<License>(null);

    public static final Parcelable.Creator<UserSession> CREATOR = new Parcelable.Creator<UserSession>() {
        @Override
        public UserSession createFromParcel(Parcel in) {
            String userId = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
            String arl = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
            // The license is read last because writeToParcel writes it after the two strings.
            License license = licenseAdapter.readFromParcel(in);

            return new UserSession(userId, arl, license);
        }

        @Override
        public UserSession[] newArray(int size) {
            return new UserSession[size];
        }
    };

    public static void writeToParcel(UserSession userSession, Parcel dest, int flags) {
        StaticAdapters.STRING_ADAPTER.writeToParcel(userSession.userId, dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(userSession.arl, dest, flags);
        licenseAdapter.writeToParcel(userSession.license, dest, flags);
    }
}
