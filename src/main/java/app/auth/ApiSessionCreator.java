/*
 * Parcelable.Creator for ApiSession that rejects a null parcel with a NullPointerException and
 * otherwise leaves reading to ApiSessionParcelSerializer, which defines the field order.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class ApiSessionCreator implements Parcelable.Creator<ApiSession> {
    @Override
    public ApiSession createFromParcel(Parcel parcel) {
        if (parcel == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("source");
            throw null;
        }
        return ApiSessionParcelSerializer.INSTANCE.readFromParcel(parcel);
    }

    @Override
    public ApiSession[] newArray(int size) {
        // Returns an array of nulls of the requested size, for Parcel's array reads.
        return new ApiSession[size];
    }
}
