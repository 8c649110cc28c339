/*
 * Rx zip function that joins two emitted sizes into a kotlin Pair, first as the total size and
 * second as the used cache size. This pair is the input the storage bricks expect.
 */
package app.player.legos;

import io.reactivex.functions.BiFunction;

public final class StorageSizeCombiner<T1, T2, R> implements BiFunction {
    public static final StorageSizeCombiner instance = new StorageSizeCombiner<>();

    @Override
    public Object apply(Object o, Object o1) {
        Long l = (Long) o;
        Long l2 = (Long) o1;
        // Each side is checked separately, so the NullPointerException names the missing size:
        // totalSize first, then cacheUsedSize.
        if (l == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("totalSize");
            throw null;
        } else if (l2 != null) {
            return new kotlin.Pair<>(l, l2);
        } else {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("cacheUsedSize");
            throw null;
        }
    }
}
