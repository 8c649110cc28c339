/*
 * Parcelable creator that rebuilds a CheckEmailData from a Parcel and allocates typed
 * CheckEmailData arrays for Android unparceling.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlemex.core.coredata.models.CheckEmailData;

public final class CheckEmailDataCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new CheckEmailData(parcel);
    }

    @Override
    public Object[] newArray(int arraysize) {
        return new CheckEmailData[arraysize];
    }

}
