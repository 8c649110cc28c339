package com.garlemex.core.auth;

import android.os.Parcel;
import android.os.Parcelable;

import l.a.f_2;

public final class PaperParcelArlSignIn {
    public static final Parcelable.Creator<ArlSignIn> CREATOR = new Parcelable.Creator<ArlSignIn>() {
        @Override
        public ArlSignIn createFromParcel(Parcel in) {
            // Fields are read back in the order writeToParcel writes them: userId, then arl.
            // Reordering one side breaks restore.
            String userId = f_2.a.a(in);
            String arl = f_2.a.a(in);

            return new ArlSignIn(userId, arl);
        }

        @Override
        public ArlSignIn[] newArray(int size) {
            return new ArlSignIn[size];
        }
    };

    public static void writeToParcel(ArlSignIn arlSignIn, Parcel dest, int flags) {
        f_2.a.a(arlSignIn.userId, dest, flags);
        f_2.a.a(arlSignIn.arl, dest, flags);
    }
}
