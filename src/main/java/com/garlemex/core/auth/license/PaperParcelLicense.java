/*
 * Serializes a License into a Parcel in a fixed sequence. It writes three longs
 * (serverTimestampMs, expirationTimestampMs, deltaWithServerTimestampMs), then a nested
 * LicenseOptions through licenseOptionsAdapter, then the int offerType. createFromParcel reads the
 * same sequence back.
 */
package com.garlemex.core.auth.license;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable implementation of {@link License}.
 */
@SuppressWarnings("all")
public final class PaperParcelLicense {
  public static final paperparcel.TypeAdapter<LicenseOptions> licenseOptionsAdapter = new paperparcel.internal.ParcelableAdapter<LicenseOptions>(null);

  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<License> CREATOR = new Parcelable.Creator<License>() {
    @Override
    public License createFromParcel(Parcel source) {
      long serverTimestampMs;
      // The three longs look the same in the parcel, so their read order must match writeToParcel
      // exactly. Otherwise the timestamps would be swapped silently.
      serverTimestampMs = source.readLong();
      long expirationTimestampMs;
      expirationTimestampMs = source.readLong();
      long deltaWithServerTimestampMs;
      deltaWithServerTimestampMs = source.readLong();
      LicenseOptions options;
      // options sits between the longs and offerType. Its adapter consumes everything
      // LicenseOptions wrote before offerType is read.
      options = licenseOptionsAdapter.readFromParcel(source);
      int offerType;
      offerType = source.readInt();
      return new License(serverTimestampMs, expirationTimestampMs, deltaWithServerTimestampMs, options, offerType);
    }

    @Override
    public License[] newArray(int size) {
      return new License[size];
    }
  };

  public static void writeToParcel(License target, Parcel dest, int flags) {
    dest.writeLong(target.serverTimestampMs);
    dest.writeLong(target.expirationTimestampMs);
    dest.writeLong(target.deltaWithServerTimestampMs);
    licenseOptionsAdapter.writeToParcel(target.options, dest, flags);
    dest.writeInt(target.offerType);
  }
}
