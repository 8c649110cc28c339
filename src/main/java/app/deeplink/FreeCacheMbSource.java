package app.deeplink;

import app.download.CacheManager;

import f.a.r;
import f.a.t;

import h.c.b.i_2;

public final class FreeCacheMbSource<T> implements t<Long> {
    public static final FreeCacheMbSource instance = new FreeCacheMbSource();

    @Override
    public final void a(r<Long> it) {
        if (it == null) {
            i_2.a("it");
            throw null;
        }

        // 1048576 is 1024 × 1024, the number of bytes in a MiB.
        long prestoreSize = CacheManager.getSmartSize() / 1048576L;

        // Each size is truncated to whole MiB before summing, so 1.5 MiB plus 1.5 MiB reports 2,
        // not 3.
        Long free = prestoreSize + CacheManager.getSynchroSize() / 1048576L;

        it.a(free);
    }
}
