/*
 * Flattens an exception, and the track it happened on, into strings and a recoverable flag so the
 * report can travel as a Parcelable. The no-argument constructor builds a NO_ERROR marker, and
 * ErrorInfoCreator rebuilds instances through the Parcel constructor.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;
import app.jukebox.track.ExtendedTrackData;

public class ErrorInfo implements Parcelable {
    public final String causeName;
    public final String errorName;
    public final String fullName;
    public final String message;
    public static final Parcelable.Creator<ErrorInfo> CREATOR = new ErrorInfoCreator();
    public final ExtendedTrackData source;
    public final boolean recoverable;

    public ErrorInfo(ExtendedTrackData extendedTrackData, Exception exc, boolean z) {
        this.source = extendedTrackData;
        this.errorName = exc.getClass().getSimpleName();
        Throwable cause = exc.getCause();
        if (cause != null) {
            this.causeName = cause.getClass().getSimpleName();
        } else {
            // Empty rather than null when the exception has no cause.
            this.causeName = "";
        }
        String message = exc.getMessage();
        // A null exception message becomes "Unknown error", so message is never null on this path.
        this.message = message == null ? "Unknown error" : message;
        this.fullName = exc.getClass().getName();
        this.recoverable = z;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public ErrorInfo() {
        this.source = null;
        this.errorName = "NO_ERROR";
        this.causeName = "";
        this.message = "NO_ERROR";
        this.fullName = "NO_ERROR";
        this.recoverable = false;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Fields are written in this order, and the Parcel constructor must read them back in
        // exactly the same order. The boolean travels as a single byte, 1 or 0.
        parcel.writeParcelable(this.source, i);
        parcel.writeString(this.errorName);
        parcel.writeString(this.message);
        parcel.writeString(this.fullName);
        parcel.writeString(this.causeName);
        parcel.writeByte((byte) (this.recoverable ? 1 : 0));
    }

    public ErrorInfo(Parcel parcel) {
        this.source = (ExtendedTrackData) parcel.readParcelable(ExtendedTrackData.class.getClassLoader());
        this.errorName = parcel.readString();
        this.message = parcel.readString();
        this.fullName = parcel.readString();
        this.causeName = parcel.readString();
        // Any byte other than 0 reads back as true.
        this.recoverable = parcel.readByte() != 0;
    }
}
