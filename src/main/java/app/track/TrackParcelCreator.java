/*
 * Parcelable.Creator for Track: createFromParcel runs the Track(Parcel) constructor, and newArray
 * returns an array of the requested size filled with nulls.
 */
package app.track;

import android.os.Parcel;
import android.os.Parcelable;

public final class TrackParcelCreator implements Parcelable.Creator {
    @Override
    public Track createFromParcel(Parcel source) {
        return new Track(source);
    }

    @Override
    public Track[] newArray(int size) {
        return new Track[size];
    }
}
