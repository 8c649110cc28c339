package com.bumptech.glide.util;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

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
        super.clear();
    }

    @Override
    public int hashCode() {
        // Follows the Map contract: the sum over entries of key hash XOR value hash, with null
        // counting as 0.
        if (hashCode == 0) {
            hashCode = super.hashCode();
        }
        return hashCode;
    }

    @Override
    public V put(K key, V value) {
        hashCode = 0;
        return super.put(key, value);
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> array) {
        hashCode = 0;
        super.putAll(array);
    }

    @Override
    public V removeAt(int index) {
        hashCode = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        // A new value changes the hash even though no key moves.
        hashCode = 0;
        return super.setValueAt(index, value);
    }
}
