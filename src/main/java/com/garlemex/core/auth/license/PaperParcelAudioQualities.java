package com.garlemex.core.auth.license;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable implementation of {@link AudioQualities}.
 */
@SuppressWarnings("all")
public final class PaperParcelAudioQualities {
  public static final l.a_2<AudioQualitySet> audioQualitySetAdapter = new l.a.c_2<AudioQualitySet>(null);

  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<AudioQualities> CREATOR = new Parcelable.Creator<AudioQualities>() {
    @Override
    public AudioQualities createFromParcel(Parcel source) {
      // All five sets go through one adapter, so only their position tells them apart. The order
      // is mobile download, mobile streaming, wifi download, wifi streaming, connected device
      // streaming.
      AudioQualitySet mobileDownload;
      mobileDownload = audioQualitySetAdapter.a(source);
      AudioQualitySet mobileStreaming;
      mobileStreaming = audioQualitySetAdapter.a(source);
      AudioQualitySet wifiDownload;
      wifiDownload = audioQualitySetAdapter.a(source);
      AudioQualitySet wifiStreaming;
      wifiStreaming = audioQualitySetAdapter.a(source);
      AudioQualitySet connectedDeviceStreaming;
      connectedDeviceStreaming = audioQualitySetAdapter.a(source);
      return new AudioQualities(mobileDownload, mobileStreaming, wifiDownload, wifiStreaming, connectedDeviceStreaming);
    }

    @Override
    public AudioQualities[] newArray(int size) {
      return new AudioQualities[size];
    }
  };

  /**
   * Same order as createFromParcel. Reordering either side silently swaps the quality sets.
   */
  public static void writeToParcel(AudioQualities target, Parcel dest, int flags) {
    audioQualitySetAdapter.a(target.mobileDownload, dest, flags);
    audioQualitySetAdapter.a(target.mobileStreaming, dest, flags);
    audioQualitySetAdapter.a(target.wifiDownload, dest, flags);
    audioQualitySetAdapter.a(target.wifiStreaming, dest, flags);
    audioQualitySetAdapter.a(target.connectedDeviceStreaming, dest, flags);
  }
}
