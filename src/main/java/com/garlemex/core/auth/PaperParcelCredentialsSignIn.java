/*
 * Writes a CredentialsSignIn to a Parcel as two strings, email then password. The CREATOR reads
 * them back in that order to rebuild the object.
 */
package com.garlemex.core.auth;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

public final class PaperParcelCredentialsSignIn {
    public static final Parcelable.Creator<CredentialsSignIn> CREATOR = new Parcelable.Creator<CredentialsSignIn>() {
        @Override
        public CredentialsSignIn createFromParcel(Parcel in) {
            // Java evaluates arguments left to right. So the first read returns the first string
            // written, the email, and it becomes the first constructor argument. The second read
            // returns the password.
            return new CredentialsSignIn(StaticAdapters.STRING_ADAPTER.readFromParcel(in), StaticAdapters.STRING_ADAPTER.readFromParcel(in));
        }

        @Override
        public CredentialsSignIn[] newArray(int size) {
            return new CredentialsSignIn[size];
        }
    };

    public static void writeToParcel(CredentialsSignIn credentialsSignIn, Parcel dest, int flags) {
        StaticAdapters.STRING_ADAPTER.writeToParcel(credentialsSignIn.email, dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(credentialsSignIn.password, dest, flags);
    }
}
