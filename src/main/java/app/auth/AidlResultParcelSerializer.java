/*
 * Writes and reads an AidlResult as two nullable slots in a fixed order: the Parcelable payload,
 * then the Throwable through Java serialization. readFromParcel must consume the slots in the same
 * order that writeToParcel produced them.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class AidlResultParcelSerializer implements paperparcel.TypeAdapter<AidlResult<?>> {

    public static final AidlResultParcelSerializer INSTANCE = new AidlResultParcelSerializer();

    public static final paperparcel.internal.ParcelableAdapter<Parcelable> dataCodec = new paperparcel.internal.ParcelableAdapter<>(null);

    public static final paperparcel.internal.SerializableAdapter<Throwable> errorCodec = new paperparcel.internal.SerializableAdapter<>();

    @Override
    public AidlResult<Parcelable> readFromParcel(Parcel source) {
        Parcelable data = paperparcel.internal.Utils.readNullable(source, dataCodec);
        Throwable error = paperparcel.internal.Utils.readNullable(source, errorCodec);
        // A parcel holding neither value is turned into an error result, so this path never
        // returns an AidlResult with both fields empty.
        if (data == null && error == null) {
            return new AidlResult<>(data, new IllegalStateException("data END error are null"));
        } else {
            return new AidlResult<Parcelable>(data, error);
        }
    }

    @Override
    public void writeToParcel(AidlResult<?> value, Parcel dest, int flags) {
        // The hasData() and null checks guard the getters, which throw on null fields.
        paperparcel.internal.Utils.writeNullable(value.hasData() ? value.getData() : null, dest, flags, dataCodec);
        paperparcel.internal.Utils.writeNullable(value.error != null ? value.getError() : null, dest, flags, errorCodec);
    }
}
