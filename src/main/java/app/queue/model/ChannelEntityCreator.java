/*
 * Raw Parcelable.Creator behind ChannelEntity.CREATOR: it rebuilds an entity through its Parcel
 * constructor and makes typed arrays of the requested size.
 */
package app.queue.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChannelEntityCreator implements Parcelable.Creator {
    public ChannelEntityCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ChannelEntity(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new ChannelEntity[size];
    }
}
