/*
 * Raw Parcelable.Creator that rebuilds a Device through its Parcel constructor and allocates
 * Device arrays.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ObjectParcelCreator implements Parcelable.Creator {
   @Override
   public Object createFromParcel(Parcel source) {
      return new Device(source);
   }

   @Override
   public Object[] newArray(int size) {
      return new Device[size];
   }
}
