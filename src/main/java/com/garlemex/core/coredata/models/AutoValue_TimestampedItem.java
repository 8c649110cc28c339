/*
 * Immutable value pairing a timestamp in seconds with a non-null item. Jackson writes them under
 * the keys timestamp and data. equals, hashCode and toString are defined over exactly those two
 * fields.
 */
package com.garlemex.core.coredata.models;

import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings("all")
public final class AutoValue_TimestampedItem<T> extends TimestampedItem<T> {

  public final long timestampInSec;

  public final T item;

  public AutoValue_TimestampedItem(
      long timestampInSec,
      T item) {
    this.timestampInSec = timestampInSec;
    // A null item is rejected here, which lets equals and hashCode call item methods without null
    // checks.
    if (item == null) {
      throw new NullPointerException("Null item");
    }
    this.item = item;
  }

  @JsonProperty("timestamp")
  @Override
  public long timestampInSec() {
    return timestampInSec;
  }

  @JsonProperty("data")
  @Override
  public T item() {
    return item;
  }

  @Override
  public String toString() {
    return "TimestampedItem{"
        + "timestampInSec=" + timestampInSec + ", "
        + "item=" + item
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any TimestampedItem and compares through its accessors, not its fields.
    if (o instanceof TimestampedItem) {
      TimestampedItem<?> that = (TimestampedItem<?>) o;
      return (this.timestampInSec == that.timestampInSec())
          && (this.item.equals(that.item()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit timestamp into the int hash by XOR-ing its high and low halves, as
    // Long.hashCode does. For example, timestampInSec = 5 contributes 0 ^ 5 = 5 before the next
    // multiply.
    h ^= (timestampInSec >>> 32) ^ timestampInSec;
    h *= 1000003;
    h ^= item.hashCode();
    return h;
  }

}
