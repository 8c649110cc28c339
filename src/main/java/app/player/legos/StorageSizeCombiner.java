package app.player.legos;

import f.a.d.b_2;

/**
 * Takes the total size first and the cache-used size second, and keeps that order. Both must be
 * non-null Longs.
 */
public final class StorageSizeCombiner<T1, T2, R> implements b_2 {
    public static final StorageSizeCombiner instance = new StorageSizeCombiner<>();

    @Override
    public Object apply(Object o, Object o1) {
        Long l = (Long) o;
        Long l2 = (Long) o1;
        if (l == null) {
            h.c.b.i_2.a("totalSize");
            throw null;
        } else if (l2 != null) {
            return new h.i_2<>(l, l2);
        } else {
            h.c.b.i_2.a("cacheUsedSize");
            throw null;
        }
    }
}
