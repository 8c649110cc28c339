/*
 * Raw Parcelable.Creator that rebuilds UserOffersAccessData through its Parcel constructor and
 * allocates arrays of that type for newArray, so unparcelling code gets that type back.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlemex.core.coredata.models.UserOffersAccessData;

public final class UserOffersAccessCreator implements Parcelable.Creator {
   @Override
   public Object createFromParcel(Parcel source) {
      return new UserOffersAccessData(source);
   }

   @Override
   public Object[] newArray(int size) {
      return new UserOffersAccessData[size];
   }
}
