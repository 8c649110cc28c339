/*
 * Reads and writes AutoValue_CacheMedia to a Parcel in a fixed order: disk cache path, then media
 * id, then the smart-cache flag as an int.
 */
package com.garlemex.core.legacy.cache.download.statistics;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

public final class PaperParcelAutoValue_CacheMedia {
  public static final Parcelable.Creator<AutoValue_CacheMedia> CREATOR =
      new Parcelable.Creator<AutoValue_CacheMedia>() {
        @Override
        public AutoValue_CacheMedia createFromParcel(Parcel source) {
          String diskCachePath = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          String mediaId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          // Any stored value other than 1 reads as false; writeToParcel only emits 1 or 0.
          boolean smartCache = source.readInt() == 1;
          return new AutoValue_CacheMedia(diskCachePath, mediaId, smartCache);
        }

        @Override
        public AutoValue_CacheMedia[] newArray(int size) {
          return new AutoValue_CacheMedia[size];
        }
      };

  public static void writeToParcel(
      AutoValue_CacheMedia value, Parcel dest, int flags) {
    // Must keep the same order as createFromParcel reads, or each field is read into its
    // neighbour.
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.diskCachePath, dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.mediaId, dest, flags);
    dest.writeInt(value.smartCache ? 1 : 0);
  }
}
