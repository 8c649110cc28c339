/*
 * Carries a GatewayAuthMappersKeys through an Android Parcel as two enum lists. writeToParcel
 * writes apiAuthKeys and then userAuthKeys. CREATOR.createFromParcel reads them back in that same
 * order and passes both to the constructor. The static adapters serve both directions, so each
 * list always goes through the same element and list adapter pair.
 */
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
  /**
   * Handles ConfigKey enum values. It is the element adapter wrapped by userKeyListAdapter, which
   * carries apiAuthKeys.
   */
  public static final paperparcel.TypeAdapter<ConfigKey> userKeyAdapter = new paperparcel.internal.EnumAdapter<ConfigKey>(ConfigKey.class);

  public static final paperparcel.TypeAdapter<java.util.List<ConfigKey>> userKeyListAdapter = new paperparcel.internal.ListAdapter<ConfigKey>(paperparcel.internal.Utils.nullSafeClone(userKeyAdapter));

  /**
   * Handles UserKey enum values and is wrapped by keyListAdapter, which carries userAuthKeys.
   */
  public static final paperparcel.TypeAdapter<UserKey> keyAdapter = new paperparcel.internal.EnumAdapter<UserKey>(UserKey.class);

  public static final paperparcel.TypeAdapter<java.util.List<UserKey>> keyListAdapter = new paperparcel.internal.ListAdapter<UserKey>(paperparcel.internal.Utils.nullSafeClone(keyAdapter));

  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<GatewayAuthMappersKeys> CREATOR = new Parcelable.Creator<GatewayAuthMappersKeys>() {
    @Override
    public GatewayAuthMappersKeys createFromParcel(Parcel source) {
      java.util.List<ConfigKey> apiAuthKeys;
      // Reads must follow the order in writeToParcel: the ConfigKey list first, then the UserKey
      // list. Reordering only one side would feed each list the other's bytes.
      apiAuthKeys = userKeyListAdapter.readFromParcel(source);
      java.util.List<UserKey> userAuthKeys;
      userAuthKeys = keyListAdapter.readFromParcel(source);
      return new GatewayAuthMappersKeys(apiAuthKeys, userAuthKeys);
    }

    @Override
    public GatewayAuthMappersKeys[] newArray(int size) {
      return new GatewayAuthMappersKeys[size];
    }
  };

  public static void writeToParcel(GatewayAuthMappersKeys target, Parcel dest, int flags) {
    userKeyListAdapter.writeToParcel(target.apiAuthKeys, dest, flags);
    keyListAdapter.writeToParcel(target.userAuthKeys, dest, flags);
  }
}
