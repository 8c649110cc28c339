/*
 * Raw Parcelable.Creator behind QueueTrackEntity.CREATOR: it rebuilds a track through its Parcel
 * constructor and makes typed arrays of the requested size.
 */
package app.queue.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class QueueTrackCreator implements Parcelable.Creator {
    public QueueTrackCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new QueueTrackEntity(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new QueueTrackEntity[size];
    }
}
