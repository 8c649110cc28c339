package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Strategy used to login
 */
abstract public class SignInStrategy implements Parcelable {

  /**
   * Allows to create as parcel
   */
  public static final android.os.Parcelable.Creator<SignInStrategy> CREATOR =
      new SignInStrategyCreator();

  /**
   * Unique type of this strategy
   */
  public abstract String getType();

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (dest == null) {
      throw new NullPointerException("dest");
    }

    // Only the type tag is written here. It must come first in the parcel because
    // SignInStrategyCreator reads it before dispatching.
    dest.writeString(getType());
  }

  public SignInStrategy() {

  }

  /**
   * Overload taking Kotlin's synthetic constructor marker
   */
  public SignInStrategy(DefaultConstructorMarker marker) {

  }

  @Override
  public int describeContents() {
    return 0;
  }
}
