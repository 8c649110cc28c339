/*
 * Parcelable creator for TrackInfoImpl; createFromParcel leaves all field reading to
 * TrackInfoImpl's Parcel constructor.
 */
package app.jukebox.track;

import android.os.Parcel;
import android.os.Parcelable;

public final class TrackCreator implements Parcelable.Creator<TrackInfoImpl> {

    @Override
    public TrackInfoImpl createFromParcel(Parcel source) {
        return new TrackInfoImpl(source);
    }

    @Override
    public TrackInfoImpl[] newArray(int size) {
        return new TrackInfoImpl[size];
    }

    }
