/*
 * Writes an AudioQualitySet to a Parcel as its single int qualityFlags and rebuilds it from that
 * int. The whole value therefore takes one int slot wherever it is nested.
 */
package com.garlemex.core.auth.license;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable implementation of {@link AudioQualitySet}.
 */
@SuppressWarnings("all")
public final class PaperParcelAudioQualitySet {
  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<AudioQualitySet> CREATOR = new Parcelable.Creator<AudioQualitySet>() {
    @Override
    public AudioQualitySet createFromParcel(Parcel source) {
      int qualityFlags;
      // The raw int goes to the constructor unchanged.
      qualityFlags = source.readInt();
      return new AudioQualitySet(qualityFlags);
    }

    @Override
    public AudioQualitySet[] newArray(int size) {
      return new AudioQualitySet[size];
    }
  };

  public static void writeToParcel(AudioQualitySet target, Parcel dest, int flags) {
    dest.writeInt(target.qualityFlags);
  }
}
