/*
 * Holds a mutable pair of strings that is Parcelable: writeToParcel writes key then value, and the
 * Parcel constructor reads them in that same order, so either one may be null.
 */
package app.queue.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StringPairEntity implements Parcelable {
    public static final Creator<StringPairEntity> CREATOR = new StringPairCreator();
    public String key;
    public String value;

    public StringPairEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        parcel.writeString(this.value);
    }

    public StringPairEntity(Parcel parcel) {
        this.key = parcel.readString();
        this.value = parcel.readString();
    }
}
