/*
 * Parcelable value holding quota flag bits and an available-skip count, with equality and hash
 * based on both fields. SkipHistoryManager reads the flags to choose allowed actions and uses
 * skipsAvailable as the fallback history length. writeToParcel and the parcel constructor must
 * keep the same field order: flags, then skipsAvailable.
 */
package jukebox.history;

import android.os.Parcel;
import android.os.Parcelable;

public class SkipHistoryState implements Parcelable {

    public static final Creator<SkipHistoryState> CREATOR = new SkipHistoryCreator();

    public int flags;

    public int skipsAvailable;

    public SkipHistoryState() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getFlags() {
        return this.flags;
    }

    public boolean hasSkipsAvailable() {
        // Zero and negative counts both mean no skips.
        if (this.skipsAvailable > 0) {
            return true;
        }
        return false;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SkipHistoryState.class != obj.getClass()) {
            return false;
        }
        SkipHistoryState state = (SkipHistoryState) obj;
        if (this.flags != state.flags) {
            return false;
        }
        return this.skipsAvailable == state.skipsAvailable;
    }

    @Override
    public int hashCode() {
        // For example, flags 2 and 5 skips hash to 67.
        return (this.flags * 31) + this.skipsAvailable;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        parcel.writeInt(this.flags);
        parcel.writeInt(skipsAvailable);

    }

    public SkipHistoryState(Parcel parcel) {
        // Reads in the order writeToParcel wrote.
        this.flags = parcel.readInt();
        this.skipsAvailable = parcel.readInt();
    }
}
