/*
 * Android Parcelable value for a linked device: the Parcel constructor reads exactly what
 * writeToParcel writes, field by field in the same order, so the two lists must change together.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device linked to the user's account; dates are epoch milliseconds.
 */
public class Device implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ObjectParcelCreator();

    public String name;
    public String userDeviceSerialId;
    public String deviceSerial;
    public String deviceName;
    public String deviceOs;
    public String deviceType;
    public Long date;
    public Long lastConnection;

    public Device() {
    }

    public Device(Parcel source) {
        name = source.readString();
        userDeviceSerialId = source.readString();
        deviceSerial = source.readString();
        deviceName = source.readString();
        deviceOs = source.readString();
        deviceType = source.readString();
        // readValue pairs with writeValue, which records the value's type, so a null date comes
        // back as null rather than 0.
        date = (Long) source.readValue(Long.class.getClassLoader());
        lastConnection = (Long) source.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 means no flags: no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(userDeviceSerialId);
        dest.writeString(deviceSerial);
        dest.writeString(deviceName);
        dest.writeString(deviceOs);
        dest.writeString(deviceType);
        dest.writeValue(date);
        dest.writeValue(lastConnection);
    }
}
