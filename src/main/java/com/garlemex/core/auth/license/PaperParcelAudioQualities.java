/*
 * Flattens an AudioQualities into a Parcel as five nested AudioQualitySet values, all through the
 * single shared audioQualitySetAdapter. writeToParcel and createFromParcel walk the fields in one
 * fixed order: mobileDownload, mobileStreaming, wifiDownload, wifiStreaming,
 * connectedDeviceStreaming.
 */
package com.garlemex.core.auth.license;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable implementation of {@link AudioQualities}.
 */
@SuppressWarnings("all")
public final class PaperParcelAudioQualities {
  public static final paperparcel.TypeAdapter<AudioQualitySet> audioQualitySetAdapter = new paperparcel.internal.ParcelableAdapter<AudioQualitySet>(null);

  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<AudioQualities> CREATOR = new Parcelable.Creator<AudioQualities>() {
    @Override
    public AudioQualities createFromParcel(Parcel source) {
      AudioQualitySet mobileDownload;
      // All five fields share one type, so nothing in the parcel tells them apart. Position alone
      // decides which value lands in which field, so this sequence must stay identical to the one
      // in writeToParcel.
      mobileDownload = audioQualitySetAdapter.readFromParcel(source);
      AudioQualitySet mobileStreaming;
      mobileStreaming = audioQualitySetAdapter.readFromParcel(source);
      AudioQualitySet wifiDownload;
      wifiDownload = audioQualitySetAdapter.readFromParcel(source);
      AudioQualitySet wifiStreaming;
      wifiStreaming = audioQualitySetAdapter.readFromParcel(source);
      AudioQualitySet connectedDeviceStreaming;
      connectedDeviceStreaming = audioQualitySetAdapter.readFromParcel(source);
      return new AudioQualities(mobileDownload, mobileStreaming, wifiDownload, wifiStreaming, connectedDeviceStreaming);
    }

    @Override
    public AudioQualities[] newArray(int size) {
      return new AudioQualities[size];
    }
  };

  public static void writeToParcel(AudioQualities target, Parcel dest, int flags) {
    // A new field has to be added at the same position here and in createFromParcel, or every
    // later field shifts by one.
    audioQualitySetAdapter.writeToParcel(target.mobileDownload, dest, flags);
    audioQualitySetAdapter.writeToParcel(target.mobileStreaming, dest, flags);
    audioQualitySetAdapter.writeToParcel(target.wifiDownload, dest, flags);
    audioQualitySetAdapter.writeToParcel(target.wifiStreaming, dest, flags);
    audioQualitySetAdapter.writeToParcel(target.connectedDeviceStreaming, dest, flags);
  }
}
