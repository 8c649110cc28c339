/*
 * Parcelable creator that rebuilds a CredentialsData from a Parcel and allocates typed
 * CredentialsData arrays for Android unparceling.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlemex.core.coredata.models.CredentialsData;

public final class CredentialsDataCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new CredentialsData(parcel);
    }

    @Override
    public Object[] newArray(int arraySize) {
        return new CredentialsData[arraySize];
    }

}
