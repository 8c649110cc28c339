package com.bumptech.glide.util;

import androidx.collection.ArrayMap;
import androidx.collection.ContainerHelpers;
import androidx.collection.SimpleArrayMap;

import java.util.ConcurrentModificationException;

/**
 * A {@link ArrayMap} that caches its hash code and resets the cached value on every mutation.
 *
 * @param <K> The type of keys in the map.
 * @param <V> The type of values in the map.
 */
public final class CachedHashCodeArrayMap<K, V> extends ArrayMap<K, V> {
    /**
     * Zero means "not computed yet". Every mutating method resets it, so a map whose real hash is
     * zero is recomputed on each call.
     */
    public int hashCode;

    @Override
    public void clear() {
        // Reset before any change so a stale hash is never returned.
        hashCode = 0;
        int size = this.mSize;
        if (size > 0) {
            int[] hashes = this.mHashes;
            Object[] array = this.mArray;
            this.mHashes = ContainerHelpers.EMPTY_INTS;
            this.mArray = ContainerHelpers.EMPTY_OBJECTS;
            this.mSize = 0;
            SimpleArrayMap.freeArrays(hashes, array, size);
        }
        // A non-zero size here means another writer added entries while the clear ran.
        if (this.mSize > 0) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public int hashCode() {
        // Follows the Map contract: the sum over entries of key hash XOR value hash, with null
        // counting as 0. The stored hash in mHashes stands in for the key's hashCode(), and a null
        // key is stored as 0.
        if (hashCode == 0) {
            int[] hashes = this.mHashes;
            Object[] array = this.mArray;
            int size = this.mSize;
            int result = 0;
            // Values sit at the odd slots of the interleaved key/value array.
            for (int i = 0, valueSlot = 1; i < size; i++, valueSlot += 2) {
                Object value = array[valueSlot];
                result += (value == null ? 0 : value.hashCode()) ^ hashes[i];
            }
            hashCode = result;
        }
        return hashCode;
    }

    @Override
    public V put(K key, V value) {
        // Reset even when only an existing value is replaced, since that also changes the hash.
        hashCode = 0;
        int size = this.mSize;
        int index;
        int hash;
        if (key == null) {
            index = indexOfNull();
            hash = 0;
        } else {
            hash = key.hashCode();
            index = indexOf(key, hash);
        }
        if (index < 0) {
            // Key not present: the insertion point is encoded as the complement.
            int insertAt = ~index;
            if (size >= this.mHashes.length) {
                // Growth rule: under 4 entries grows to 4, 4 to 7 grows to 8, and from 8 on grows
                // by half, e.g. 8 becomes 12.
                int newCapacity = 4;
                if (size >= 8) {
                    newCapacity = (size >> 1) + size;
                } else if (size >= 4) {
                    newCapacity = 8;
                }
                int[] oldHashes = this.mHashes;
                Object[] oldArray = this.mArray;
                allocArrays(newCapacity);
                // A size change across allocArrays means a concurrent writer, so the old arrays
                // can't be copied.
                if (size != this.mSize) {
                    throw new ConcurrentModificationException();
                }
                int[] newHashes = this.mHashes;
                if (newHashes.length > 0) {
                    System.arraycopy(oldHashes, 0, newHashes, 0, oldHashes.length);
                    System.arraycopy(oldArray, 0, this.mArray, 0, oldArray.length);
                }
                SimpleArrayMap.freeArrays(oldHashes, oldArray, size);
            }
            // Opens the slot by shifting the tail right by one entry; the object array moves two
            // slots per entry.
            if (insertAt < size) {
                int[] hashes = this.mHashes;
                int next = insertAt + 1;
                System.arraycopy(hashes, insertAt, hashes, next, size - insertAt);
                Object[] array = this.mArray;
                System.arraycopy(array, insertAt << 1, array, next << 1, (this.mSize - insertAt) << 1);
            }
            int currentSize = this.mSize;
            // Writes only if no other writer changed the size and the slot fits the arrays;
            // otherwise it throws.
            if (size == currentSize) {
                int[] hashes = this.mHashes;
                if (insertAt < hashes.length) {
                    hashes[insertAt] = hash;
                    Object[] array = this.mArray;
                    int slot = insertAt << 1;
                    array[slot] = key;
                    array[slot + 1] = value;
                    currentSize++;
                    this.mSize = currentSize;
                    return null;
                }
            }
            throw new ConcurrentModificationException();
        }
        // Existing key: the value is replaced in place, and the size and order stay the same.
        int valueSlot = (index << 1) + 1;
        Object[] array = this.mArray;
        Object old = array[valueSlot];
        array[valueSlot] = value;
        return (V) old;
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> array) {
        hashCode = 0;
        int count = array.mSize;
        ensureCapacity(this.mSize + count);
        // A bulk copy is only valid into an empty map, where the source layout can be taken as is.
        // Otherwise each entry goes through put, which keeps order and replaces duplicate keys.
        if (this.mSize == 0) {
            if (count > 0) {
                System.arraycopy(array.mHashes, 0, mHashes, 0, count);
                System.arraycopy(array.mArray, 0, mArray, 0, count << 1);
                this.mSize = count;
            }
        } else {
            for (int i = 0; i < count; i++) {
                put(array.keyAt(i), array.valueAt(i));
            }
        }
    }

    @Override
    public V removeAt(int index) {
        int newSize = 0;
        hashCode = 0;
        Object[] array = this.mArray;
        int slot = index << 1;
        Object old = array[slot + 1];
        int size = this.mSize;
        // Removing the only entry drops back to the shared empty arrays.
        if (size <= 1) {
            SimpleArrayMap.freeArrays(this.mHashes, array, size);
            this.mHashes = ContainerHelpers.EMPTY_INTS;
            this.mArray = ContainerHelpers.EMPTY_OBJECTS;
        } else {
            newSize = size - 1;
            int[] hashes = this.mHashes;
            // Example: a capacity of 30 holding 9 entries shrinks to 13 (9 + 4); any size of 8 or
            // fewer gets 8.
            if (hashes.length > 8 && size < hashes.length / 3) {
                // Shrink the backing arrays when they are mostly empty.
                int newCapacity = size > 8 ? size + (size >> 1) : 8;
                int[] oldHashes = this.mHashes;
                Object[] oldArray = this.mArray;
                allocArrays(newCapacity);
                if (size != this.mSize) {
                    throw new ConcurrentModificationException();
                }
                // Copies the entries on both sides of index into the new arrays, leaving out the
                // removed one.
                if (index > 0) {
                    System.arraycopy(oldHashes, 0, this.mHashes, 0, index);
                    System.arraycopy(oldArray, 0, this.mArray, 0, slot);
                }
                if (index < newSize) {
                    int next = index + 1;
                    int moved = newSize - index;
                    System.arraycopy(oldHashes, next, this.mHashes, index, moved);
                    System.arraycopy(oldArray, next << 1, this.mArray, slot, moved << 1);
                }
            } else {
                if (index < newSize) {
                    int[] currentHashes = this.mHashes;
                    int next = index + 1;
                    int moved = newSize - index;
                    System.arraycopy(currentHashes, next, currentHashes, index, moved);
                    Object[] currentArray = this.mArray;
                    System.arraycopy(currentArray, next << 1, currentArray, slot, moved << 1);
                }
                // Clears the now-unused last pair so the array keeps no references past the new
                // size.
                Object[] currentArray = this.mArray;
                int lastSlot = newSize << 1;
                currentArray[lastSlot] = null;
                currentArray[lastSlot + 1] = null;
            }
        }
        if (size != this.mSize) {
            throw new ConcurrentModificationException();
        }
        this.mSize = newSize;
        return (V) old;
    }

    @Override
    public V setValueAt(int index, V value) {
        // A new value changes the hash even though no key moves.
        hashCode = 0;
        int valueSlot = (index << 1) + 1;
        Object[] array = this.mArray;
        Object old = array[valueSlot];
        array[valueSlot] = value;
        return (V) old;
    }
}
