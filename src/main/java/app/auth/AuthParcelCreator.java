/*
 * Parcelable.Creator for AidlResult. Reading is delegated to AidlResultParcelSerializer.INSTANCE,
 * a null Parcel raises NullPointerException, and newArray returns an all-null array of the
 * requested size.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class AuthParcelCreator implements Parcelable.Creator<AidlResult<Parcelable>> {
    @Override
    public AidlResult<Parcelable> createFromParcel(Parcel source) {
        if (source == null) {
            Intrinsics.throwJavaNpe("source");
            throw null;
        }
        return AidlResultParcelSerializer.INSTANCE.readFromParcel(source);
    }

    @Override
    public AidlResult<Parcelable>[] newArray(int size) {
        return new AidlResult[size];
    }
}
