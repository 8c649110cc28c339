package app.deeplink;

import f.a.q;

import h.c.b.i_2;

/**
 * Both factories report sizes in whole MiB and reuse a shared source instance with no state.
 */
public final class StorageStatsKt {
    public static final q<Long> getFreeCacheMb()
    {
        q single = q.a(FreeCacheMbSource.instance);
        i_2.a(single, "Single.create {\n        \u2026ineCacheMB)\n            }");
        return single;
    }

    public static final q<Long> getExternalFreeSpaceMb()
    {
        q single = q.a(ExternalFreeSpaceSource.instance);
        i_2.a(single, "Single.create {\n        \u2026 MEBI_BYTE)\n            }");
        return single;
    }
}
