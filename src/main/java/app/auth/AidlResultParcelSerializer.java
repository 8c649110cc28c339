package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class AidlResultParcelSerializer implements l.a_2<AidlResult<?>> {

    public static final AidlResultParcelSerializer INSTANCE = new AidlResultParcelSerializer();

    public static final l.a.c_2<Parcelable> dataCodec = new l.a.c_2<>(null);

    public static final l.a.d_2<Throwable> errorCodec = new l.a.d_2<>();

    /**
     * Data is read before error, the same order the writer below uses.
     */
    @Override
    public AidlResult<Parcelable> a(Parcel source) {
        Parcelable data = f.a.h.a_2.a(source, dataCodec);
        Throwable error = f.a.h.a_2.a(source, errorCodec);
        // When both are null, an IllegalStateException is put in so the result is never empty.
        if (data == null && error == null) {
            return new AidlResult<>(data, new IllegalStateException("data END error are null"));
        } else {
            return new AidlResult<Parcelable>(data, error);
        }
    }

    @Override
    public void a(AidlResult<?> value, Parcel dest, int flags) {
        // Null values are handed to the codec helpers directly, so the getters' exceptions are
        // never hit here.
        f.a.h.a_2.a(value.hasData() ? value.getData() : null, dest, flags, dataCodec);
        f.a.h.a_2.a(value.error != null ? value.getError() : null, dest, flags, errorCodec);
    }
}
