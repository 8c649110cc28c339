/*
 * A Single source that emits the combined size from CacheManager.getSmartSize and getSynchroSize,
 * in mebibytes.
 */
package app.deeplink;

import app.download.CacheManager;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class FreeCacheMbSource<T> implements SingleOnSubscribe<Long> {
    public static final FreeCacheMbSource instance = new FreeCacheMbSource();

    @Override
    public final void subscribe(SingleEmitter<Long> it) {
        if (it == null) {
            Intrinsics.throwJavaNpe("it");
            throw null;
        }

        long prestoreSize = CacheManager.getSmartSize() / 1048576L;

        // Each size is truncated before the two are added: two sizes of 600,000 bytes give 0 + 0 =
        // 0, not 1.
        Long free = prestoreSize + CacheManager.getSynchroSize() / 1048576L;

        it.onSuccess(free);
    }
}
