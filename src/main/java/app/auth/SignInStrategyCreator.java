/*
 * Rebuilds a SignInStrategy from a parcel by reading the type string that
 * SignInStrategy.writeToParcel puts first, then handing the rest of the parcel to the matching
 * concrete creator.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlemex.core.auth.PaperParcelApiAuthSignIn;
import com.garlemex.core.auth.PaperParcelArlSignIn;
import com.garlemex.core.auth.PaperParcelCredentialsSignIn;
import com.garlemex.core.auth.PaperParcelOfflineSignIn;

public final class SignInStrategyCreator implements Parcelable.Creator<SignInStrategy> {

  @Override
  public SignInStrategy[] newArray(int size) {
    return new SignInStrategy[size];
  }

  @Override
  public SignInStrategy createFromParcel(Parcel source) {
    if (source == null) {
      throw new NullPointerException("source");
    }

    // Must be read first, since it decides which creator parses the remaining fields.
    String type = source.readString();

    if (type != null) {
      switch (type) {

        case "offline":
          return PaperParcelOfflineSignIn.CREATOR.createFromParcel(source);

        case "arl":
          return PaperParcelArlSignIn.CREATOR.createFromParcel(source);

        case "credentials":
          return PaperParcelCredentialsSignIn.CREATOR.createFromParcel(source);

        case "api_auth":
          return PaperParcelApiAuthSignIn.CREATOR.createFromParcel(source);
      }
    }
    // A null or unmatched type, such as a strategy not listed above, throws IllegalStateException
    // rather than returning null.
    throw new IllegalStateException("Unknown type " + type);
  }
}
