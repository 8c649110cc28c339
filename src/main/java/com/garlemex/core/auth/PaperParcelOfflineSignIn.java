/*
 * Moves an OfflineSignIn in and out of a Parcel. Writing adds no data, and reading builds a new
 * instance without taking any, so the two sides stay in step.
 */
package com.garlemex.core.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaperParcelOfflineSignIn {
    public static final Parcelable.Creator<OfflineSignIn> CREATOR = new Parcelable.Creator<OfflineSignIn>() {
        @Override
        public OfflineSignIn createFromParcel(Parcel in) {
            return new OfflineSignIn();
        }

        @Override
        public OfflineSignIn[] newArray(int size) {
            return new OfflineSignIn[size];
        }
    };

    // OfflineSignIn carries no parcelled state.
    @SuppressWarnings("UnusedParameters")
    public static void writeToParcel(OfflineSignIn offlineSignIn, Parcel dest, int flags) {

    }
}
