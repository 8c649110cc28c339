/*
 * Reads and writes a queue of parcelables in one layout, an int count followed by each item in
 * iteration order. readFromParcel must therefore consume exactly what writeToParcel wrote.
 */
package app.modules.core.legacy.cache.download.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;
import java.util.Queue;

import paperparcel.TypeAdapter;

/**
 * Parcels a queue of parcelables as its size followed by its items, in queue order.
 */
public final class QueueParcelAdapter<T extends Parcelable> implements TypeAdapter<Queue<T>> {

  @Override
  public Queue<T> readFromParcel(Parcel source) {
    // The count is read first, so a size of zero yields an empty LinkedList without reading any
    // item.
    int size = source.readInt();
    Queue<T> queue = new LinkedList<>();
    for (int i = 0; i < size; i++) {
      // Items are resolved with this adapter's class loader, so their classes have to be reachable
      // from it.
      T item = source.readParcelable(QueueParcelAdapter.class.getClassLoader());
      queue.add(item);
    }
    return queue;
  }

  @Override
  public void writeToParcel(Queue<T> value, Parcel dest, int flags) {
    dest.writeInt(value.size());
    for (T item : value) {
      dest.writeParcelable(item, flags);
    }
  }
}
