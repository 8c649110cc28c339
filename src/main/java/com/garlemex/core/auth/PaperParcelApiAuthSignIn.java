/*
 * Moves an ApiAuthSignIn in and out of an Android Parcel. Writing adds no data and reading only
 * builds a new instance, so any instance comes back as a fresh empty object.
 */
package com.garlemex.core.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaperParcelApiAuthSignIn {
    public static final Parcelable.Creator<ApiAuthSignIn> CREATOR = new Parcelable.Creator<ApiAuthSignIn>() {
        @Override
        public ApiAuthSignIn createFromParcel(Parcel in) {
            // Reads nothing from the parcel, which keeps it in step with the empty writeToParcel
            // below.
            return new ApiAuthSignIn();
        }

        @Override
        public ApiAuthSignIn[] newArray(int size) {
            return new ApiAuthSignIn[size];
        }
    };

    // ApiAuthSignIn carries no parcelled state.
    @SuppressWarnings("UnusedParameters")
    public static void writeToParcel(ApiAuthSignIn apiAuthSignIn, Parcel dest, int flags) {
    }
}
