package app.jukebox;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TrackOptions through its Parcel constructor and allocates TrackOptions arrays of the
 * requested size with null entries; TrackOptions.CREATOR uses it.
 */
public final class TrackOptionsCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new TrackOptions(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new TrackOptions[size];
    }
}
