package app.jukebox;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries two flags and a label as an immutable Parcelable value. equals and hashCode use all
 * three fields. writeToParcel writes first, second and label in the same order the Parcel
 * constructor reads them back, so the two must change together.
 */
public class TrackOptions implements Parcelable {
    public static final Creator<TrackOptions> CREATOR = new TrackOptionsCreator();
    public final boolean first;
    public final boolean second;
    public final String label;

    public TrackOptions(boolean first, boolean second) {
        this.first = first;
        this.second = second;
        // The two-argument form uses an empty label, so it equals the three-argument form given ""
        // but not one given null.
        label = "";
    }


    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            // Exact class comparison means a subclass instance never equals a TrackOptions.
            if (!(TrackOptions.class == obj.getClass())) {
                return false;
            }
        } else {
            return false;
        }
        TrackOptions other = (TrackOptions) obj;
        if (first != other.first) {
            return false;
        }
        if (second != other.second) {
            return false;
        }
        if (label == null ? other.label != null : !label.equals(other.label)) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // For example, first true, second false and a null label give 31 * (31 * 1 + 0) + 0 = 961.
        return 31 * ((31 * (!first ? 0 : 1)) + (!second ? 0 : 1)) + (label != null ? label.hashCode() : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte((byte) (!first ? 0 : 1));
        parcel.writeByte((byte) (!second ? 0 : 1));
        parcel.writeString(label);
    }

    public TrackOptions(boolean first, boolean second, String label) {
        this.first = first;
        this.second = second;
        this.label = label;
    }

    public TrackOptions(Parcel parcel) {
        first = parcel.readByte() != 0;
        second = parcel.readByte() != 0;
        label = parcel.readString();
    }
}
