/*
 * Parcels a SoundQuality as one nested AudioQualitySet. writeToParcel hands the quality field to
 * audioQualitySetAdapter, and createFromParcel reads it back through that adapter before wrapping
 * it.
 */
package com.garlemex.core.auth.license;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable implementation of {@link SoundQuality}.
 */
@SuppressWarnings("all")
public final class PaperParcelSoundQuality {
  public static final paperparcel.TypeAdapter<AudioQualitySet> audioQualitySetAdapter = new paperparcel.internal.ParcelableAdapter<AudioQualitySet>(null);

  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<SoundQuality> CREATOR = new Parcelable.Creator<SoundQuality>() {
    @Override
    public SoundQuality createFromParcel(Parcel source) {
      AudioQualitySet quality;
      // The nested set occupies the whole SoundQuality payload, so nothing else is read.
      quality = audioQualitySetAdapter.readFromParcel(source);
      return new SoundQuality(quality);
    }

    @Override
    public SoundQuality[] newArray(int size) {
      return new SoundQuality[size];
    }
  };

  public static void writeToParcel(SoundQuality target, Parcel dest, int flags) {
    audioQualitySetAdapter.writeToParcel(target.quality, dest, flags);
  }
}
