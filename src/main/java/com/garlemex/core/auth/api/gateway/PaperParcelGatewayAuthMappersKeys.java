package com.garlemex.core.auth.api.gateway;

import android.os.Parcel;
import android.os.Parcelable;

import app.settings.keys.ConfigKey;
import app.settings.keys.UserKey;

/**
 * Parcelable implementation of {@link GatewayAuthMappersKeys}.
 */
@SuppressWarnings("all")
public final class PaperParcelGatewayAuthMappersKeys {
  public static final l.a_2<ConfigKey> userKeyAdapter = new l.a.a_2<ConfigKey>(ConfigKey.class);

  /**
   * Names are swapped relative to types: userKeyListAdapter handles ConfigKey lists and
   * keyListAdapter handles UserKey lists. The field names, not the adapter names, say which list
   * is which.
   */
  public static final l.a_2<java.util.List<ConfigKey>> userKeyListAdapter = new l.a.b_2<ConfigKey>(new l.a.g_2<ConfigKey>(userKeyAdapter));

  public static final l.a_2<UserKey> keyAdapter = new l.a.a_2<UserKey>(UserKey.class);

  public static final l.a_2<java.util.List<UserKey>> keyListAdapter = new l.a.b_2<UserKey>(new l.a.g_2<UserKey>(keyAdapter));

  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<GatewayAuthMappersKeys> CREATOR = new Parcelable.Creator<GatewayAuthMappersKeys>() {
    @Override
    public GatewayAuthMappersKeys createFromParcel(Parcel source) {
      // Read in the order writeToParcel writes: apiAuthKeys, then userAuthKeys. Swapping either
      // side makes each list read bytes meant for the other.
      java.util.List<ConfigKey> apiAuthKeys;
      apiAuthKeys = userKeyListAdapter.a(source);
      java.util.List<UserKey> userAuthKeys;
      userAuthKeys = keyListAdapter.a(source);
      return new GatewayAuthMappersKeys(apiAuthKeys, userAuthKeys);
    }

    @Override
    public GatewayAuthMappersKeys[] newArray(int size) {
      return new GatewayAuthMappersKeys[size];
    }
  };

  /**
   * Keep this order in step with createFromParcel, and add any new field at the end of both.
   */
  public static void writeToParcel(GatewayAuthMappersKeys target, Parcel dest, int flags) {
    userKeyListAdapter.a(target.apiAuthKeys, dest, flags);
    keyListAdapter.a(target.userAuthKeys, dest, flags);
  }
}
