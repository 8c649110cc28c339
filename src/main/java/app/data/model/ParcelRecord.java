/*
 * Parcelable record of three nullable strings, name, value and label, with equality and hashing
 * based on those same fields.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelRecord implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ParcelRecord> CREATOR = new ParcelRecordCreator();

    public String name;
    public String value;
    public String label;

    public ParcelRecord() {
        // empty
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ParcelRecord)) {
            return false;
        }

        ParcelRecord that = (ParcelRecord) o;

        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (value != null ? !value.equals(that.value) : that.value != null) {
            return false;
        }
        return label != null ? label.equals(that.label) : that.label == null;

    }

    @Override
    public int hashCode() {
        // Starts from 31 rather than 0, so three null fields hash to 31*31*31 = 29791; equal
        // records still hash alike.
        int result = 31 + (name != null ? name.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order name, value, label must match the read order in the Parcel constructor,
        // or fields come back swapped.
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(label);
    }

    public ParcelRecord(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
        this.label = in.readString();
    }
}
