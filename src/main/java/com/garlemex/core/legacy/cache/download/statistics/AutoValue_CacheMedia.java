/*
 * Parcelable form of CacheMedia that passes its three fields to the superclass and hands both
 * writing and its CREATOR to PaperParcelAutoValue_CacheMedia, so the parcel field order is defined
 * in one place.
 */
package com.garlemex.core.legacy.cache.download.statistics;

import android.os.Parcel;
import android.os.Parcelable;

import app.modules.core.legacy.cache.download.model.CacheMedia;

public final class AutoValue_CacheMedia extends CacheMedia {

  public static final Parcelable.Creator<AutoValue_CacheMedia> CREATOR
      = PaperParcelAutoValue_CacheMedia.CREATOR;

  public AutoValue_CacheMedia(
      String diskCachePath,
      String mediaId,
      boolean smartCache) {
    super(diskCachePath, mediaId, smartCache);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    PaperParcelAutoValue_CacheMedia.writeToParcel(this, dest, flags);
  }

  @Override
  public int describeContents() {
    // Zero means the parcel carries no file descriptors.
    return 0;
  }
}
