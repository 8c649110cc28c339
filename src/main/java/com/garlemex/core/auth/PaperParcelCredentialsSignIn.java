package com.garlemex.core.auth;

import android.os.Parcel;
import android.os.Parcelable;

import l.a.f_2;

public final class PaperParcelCredentialsSignIn {
    public static final Parcelable.Creator<CredentialsSignIn> CREATOR = new Parcelable.Creator<CredentialsSignIn>() {
        @Override
        public CredentialsSignIn createFromParcel(Parcel in) {
            // Argument order follows the write order below: email first, then password. Both sides
            // must stay in step.
            return new CredentialsSignIn(f_2.a.a(in), f_2.a.a(in));
        }

        @Override
        public CredentialsSignIn[] newArray(int size) {
            return new CredentialsSignIn[size];
        }
    };

    public static void writeToParcel(CredentialsSignIn credentialsSignIn, Parcel dest, int flags) {
        f_2.a.a(credentialsSignIn.email, dest, flags);
        f_2.a.a(credentialsSignIn.password, dest, flags);
    }
}
