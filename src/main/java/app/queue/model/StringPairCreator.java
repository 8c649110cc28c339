/*
 * Raw Parcelable.Creator behind StringPairEntity.CREATOR: it rebuilds a pair through its Parcel
 * constructor and makes typed arrays of the requested size.
 */
package app.queue.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairCreator implements Parcelable.Creator {
    public StringPairCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new StringPairEntity(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new StringPairEntity[size];
    }
}
