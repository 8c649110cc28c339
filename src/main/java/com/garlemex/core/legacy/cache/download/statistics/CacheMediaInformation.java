/*
 * Holds recent CacheMedia entries in a first-in-first-out queue shared by add and parceling; both
 * take the same per-instance lock so a parcel never captures a half-updated queue.
 */
package com.garlemex.core.legacy.cache.download.statistics;

import android.os.Parcel;
import android.os.Parcelable;

import app.download.MediaInfo;
import app.modules.core.legacy.cache.download.model.CacheMedia;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Keeps the most recently cached media entries in a bounded queue.
 */
public class CacheMediaInformation implements Parcelable {

  private static final int SIZE_LIMIT = 16;

  public final transient Object lock = new Object();

  public Queue<CacheMedia> queue = new LinkedList<>();

  public void add(final MediaInfo downloadInfo, boolean smartCache) {
    synchronized (lock) {
      queue.add(CacheMedia.of(downloadInfo, smartCache));
      // Checked after the insert: with 15 entries queued, the 16th add reaches the limit and the
      // oldest entry is removed, leaving 15.
      if (queue.size() >= SIZE_LIMIT) {
        queue.remove();
      }
    }
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    synchronized (lock) {
      PaperParcelCacheMediaInformation.writeToParcel(this, dest, flags);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<CacheMediaInformation> CREATOR =
      PaperParcelCacheMediaInformation.CREATOR;
}
