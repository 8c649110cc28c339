/*
 * Parcelable creator reached through ErrorInfo.CREATOR; each parcel is read by ErrorInfo's Parcel
 * constructor, and arrays are typed ErrorInfo[].
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;

public final class ErrorInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return new ErrorInfo(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        return new ErrorInfo[i];
    }
}
