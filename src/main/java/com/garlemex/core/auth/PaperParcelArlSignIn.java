/*
 * Writes an ArlSignIn to a Parcel as two strings, userId then arl. The CREATOR rebuilds it by
 * reading those two strings back in the same order.
 */
package com.garlemex.core.auth;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

public final class PaperParcelArlSignIn {
    public static final Parcelable.Creator<ArlSignIn> CREATOR = new Parcelable.Creator<ArlSignIn>() {
        @Override
        public ArlSignIn createFromParcel(Parcel in) {
            // A Parcel is read in sequence, so these reads must follow the order writeToParcel
            // uses. Swapping them would put the arl value into userId and the userId value into
            // arl.
            String userId = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
            String arl = StaticAdapters.STRING_ADAPTER.readFromParcel(in);

            return new ArlSignIn(userId, arl);
        }

        @Override
        public ArlSignIn[] newArray(int size) {
            return new ArlSignIn[size];
        }
    };

    public static void writeToParcel(ArlSignIn arlSignIn, Parcel dest, int flags) {
        StaticAdapters.STRING_ADAPTER.writeToParcel(arlSignIn.userId, dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(arlSignIn.arl, dest, flags);
    }
}
