/*
 * Parcelable creator behind SkipHistoryState.CREATOR. It rebuilds instances through the
 * SkipHistoryState parcel constructor.
 */
package jukebox.history;

import android.os.Parcel;
import android.os.Parcelable;

public final class SkipHistoryCreator implements Parcelable.Creator<SkipHistoryState> {

    @Override
    public SkipHistoryState createFromParcel(Parcel parcel) {
        return new SkipHistoryState(parcel);
    }

    @Override
    public SkipHistoryState[] newArray(int size) {
        return new SkipHistoryState[size];
    }
}
