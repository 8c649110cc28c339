package com.garlemex.core.auth;

import android.os.Parcel;
import android.os.Parcelable;

import l.a.f_2;

public final class PaperParcelUserSSO {
    public static final Parcelable.Creator<UserSSO> CREATOR = new Parcelable.Creator<UserSSO>() {
        @Override
        public UserSSO createFromParcel(Parcel in) {
            // Four strings, read in the order writeToParcel writes them: userId, username, email,
            // arl. Both sides must change together.
            String userId = f_2.a.a(in);
            String username = f_2.a.a(in);
            String email = f_2.a.a(in);
            String arl = f_2.a.a(in);

            return new UserSSO(userId, username, email, arl);
        }

        @Override
        public UserSSO[] newArray(int size) {
            return new UserSSO[size];
        }
    };

    public static void writeToParcel(UserSSO userSSO, Parcel dest, int flags) {
        f_2.a.a(userSSO.userId, dest, flags);
        f_2.a.a(userSSO.username, dest, flags);
        f_2.a.a(userSSO.email, dest, flags);
        f_2.a.a(userSSO.arl, dest, flags);
    }
}
