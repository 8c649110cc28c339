/*
 * Parcels a CacheMediaInformation as its queue alone, wrapped by writeNullable and readNullable so
 * a null queue survives the round trip; the lock is not written, so a restored instance gets a
 * fresh lock.
 */
package com.garlemex.core.legacy.cache.download.statistics;

import android.os.Parcel;
import android.os.Parcelable;

import app.modules.core.legacy.cache.download.model.CacheMedia;
import app.modules.core.legacy.cache.download.model.QueueParcelAdapter;

import paperparcel.internal.Utils;

import java.util.Queue;

public final class PaperParcelCacheMediaInformation {
  /**
   * Shared by reading and writing so both use the same queue encoding.
   */
  public static final paperparcel.TypeAdapter<Queue<CacheMedia>>
      queueAdapter =
      new QueueParcelAdapter<>();

  public static final Parcelable.Creator<CacheMediaInformation> CREATOR =
      new Parcelable.Creator<CacheMediaInformation>() {
        @Override
        public CacheMediaInformation createFromParcel(Parcel source) {
          Queue<CacheMedia> queue = Utils.readNullable(source, queueAdapter);
          // The no-arg constructor builds an empty queue, which is then replaced by the one read,
          // possibly null.
          CacheMediaInformation value = new CacheMediaInformation();
          value.queue = queue;
          return value;
        }

        @Override
        public CacheMediaInformation[] newArray(int size) {
          return new CacheMediaInformation[size];
        }
      };

  public static void writeToParcel(
      CacheMediaInformation value, Parcel dest, int flags) {
    Utils.writeNullable(value.queue, dest, flags, queueAdapter);
  }
}
