/*
 * Raw Parcelable.Creator behind QueueItemEntity.CREATOR: it rebuilds an item through its Parcel
 * constructor and makes typed arrays of the requested size.
 */
package app.queue.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class QueueItemCreator implements Parcelable.Creator {
    public QueueItemCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new QueueItemEntity(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new QueueItemEntity[size];
    }
}
