/*
 * Writes a UserSSO to a Parcel as four strings in the order userId, username, email, arl. The
 * CREATOR rebuilds it by reading the strings back in the same order.
 */
package com.garlemex.core.auth;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

public final class PaperParcelUserSSO {
    public static final Parcelable.Creator<UserSSO> CREATOR = new Parcelable.Creator<UserSSO>() {
        @Override
        public UserSSO createFromParcel(Parcel in) {
            // Each local takes the next string that writeToParcel wrote. This sequence must stay
            // the same as the write sequence, or values end up in the wrong fields.
            String userId = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
            String username = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
            String email = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
            String arl = StaticAdapters.STRING_ADAPTER.readFromParcel(in);

            return new UserSSO(userId, username, email, arl);
        }

        @Override
        public UserSSO[] newArray(int size) {
            return new UserSSO[size];
        }
    };

    public static void writeToParcel(UserSSO userSSO, Parcel dest, int flags) {
        StaticAdapters.STRING_ADAPTER.writeToParcel(userSSO.userId, dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(userSSO.username, dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(userSSO.email, dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(userSSO.arl, dest, flags);
    }
}
