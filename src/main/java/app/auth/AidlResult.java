/*
 * Carries either a Parcelable payload or a Throwable inside one Parcelable. Parceling is delegated
 * to AidlResultParcelSerializer. That serializer writes the payload and then the error, and on
 * reading it substitutes an IllegalStateException when both come back null. Callers should test
 * hasData() before getData(), or check error before getError(), because both getters throw
 * NullPointerException on a null field.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class AidlResult<T extends Parcelable> implements Parcelable {

    public static final Creator<AidlResult<Parcelable>> CREATOR = new AuthParcelCreator();

    public final T data;

    public final Throwable error;

    /**
     * Success constructor: error is left null.
     */
    public AidlResult(T data) {
        this.data = data;
        this.error = null;
    }

    public AidlResult(T data, Throwable error) {
        this.data = data;
        this.error = error;
    }

    public final T getData() {
        //if the data is null the Parcelable serializer checks both data and error are null and set an exception if it's the case.
        if (data != null) {
            return data;
        } else {
            throw new NullPointerException();
        }
    }

    public final Throwable getError() {
        if (error != null) {
            return error;
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Lets callers branch without triggering the NullPointerException that getData() throws on a
     * null payload.
     */
    public final boolean hasData() {
        return data != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        AidlResultParcelSerializer.INSTANCE.writeToParcel(this, parcel, i);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AidlResult)) {
            return false;
        }
        AidlResult<?> other = (AidlResult<?>) o;
        // Two results are equal when both payload and error match, with null matching only null.
        return (data == null ? other.data == null : data.equals(other.data))
                && (error == null ? other.error == null : error.equals(other.error));
    }

    @Override
    public int hashCode() {
        // Example: a payload hash of 2 and no error gives 2 * 31 + 0 = 62.
        int result = (data != null ? data.hashCode() : 0) * 31;
        return result + (error != null ? error.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AidlResult(data=" + data + ", error=" + error + ")";
    }
}
