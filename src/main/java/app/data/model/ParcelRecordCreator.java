/*
 * Parcelable creator that builds a ParcelRecord from a Parcel and allocates ParcelRecord arrays.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ParcelRecord(parcel);
    }

    @Override
    public Object[] newArray(int arraysize) {
        return new ParcelRecord[arraysize];
    }
}
